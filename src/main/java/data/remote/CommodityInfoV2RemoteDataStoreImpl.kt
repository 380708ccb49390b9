/*
 * Fetches a commodity's review summary, review lists, image reviews, rankings and campaign flag
 * over GraphQL, and turns each response into the app's own model types. Every public method sends
 * one query through the shared ApolloClient, maps the generated response classes field by field,
 * and wraps failures with mapError from ErrorMapping. Missing response data gives an empty or
 * zero-filled result instead of an exception. Paged calls take an optional cursor and return the
 * server's hasNextPage and endCursor, so a caller pages by passing the last endCursor back in.
 */
package data.remote

import app.apollo.*
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import jp.cyrinix.code.model.barcode.ExtCampaign
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.pagenation.PageInfo
import jp.cyrinix.code.model.review.RankingCommodity
import jp.cyrinix.code.model.review.RankingListResult
import jp.cyrinix.code.model.review.RankingV2
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ReviewImageKind
import jp.cyrinix.code.model.review.ReviewListResult
import jp.cyrinix.code.model.review.ReviewRankingSortOrder
import jp.cyrinix.code.model.review.UserReview

/**
 * Holds no state besides the injected client, so any of its methods may be called in any order and
 * concurrently.
 */
class CommodityInfoV2RemoteDataStoreImpl(
    private val apolloClient: ApolloClient,
) : ReviewService, ErrorMapping {

    /**
     * Query ids are Long in the model but go to the server as strings, and the server's category
     * and last-purchased ids are turned back into Long with toLong.
     */
    override suspend fun fetchReviewCommodity(id: Long): ReviewCommodity = try {
        val response = apolloClient
            .query(GetReviewCommodityQuery(id.toString()))
            .execute()

        // A null data or commodityInfo returns a placeholder with id 0 and empty strings rather
        // than failing, so callers cannot tell "not found" from a real commodity except by the
        // zero id.
        val c = response.data?.commodityInfo ?: return ReviewCommodity(0L, "", "", "", null, 0, 0, 0, 0, null, "", "",
            null, null)


        ReviewCommodity(
            id = id,
            name = c.name,
            makerName = c.makerName.orEmpty(),
            barcode = c.barcode.orEmpty(),
            averageScore = c.averageScore,
            universe = c.universe,
            commentNumber = c.commentNumber,
            purchaseRank = c.purchaseRank,
            reviewRank = c.reviewRank,
            categoryId = c.category?.id?.toLong(),
            categoryName = c.category?.name.orEmpty(),
            imageUrl = c.imageUrl.orEmpty(),
            lastPurchasedItemId = c.lastPurchasedItem?.id?.toLong(),
            lastPurchasedAt = c.lastPurchasedItem?.purchasedAt,
        )
    } catch (e: Throwable) { throw mapError(e) }

    /**
     * Returns only reviews that have images, taken from reviewWithImages, and marks each as not
     * the user's own.
     */
    override suspend fun listUserReviews(id: Long): List<UserReview> = try {
        val response = apolloClient
            .query(ListSummaryImagesQuery(id.toString()))
            .execute()

        val nodes = response.data?.commodityInfo?.reviewWithImages?.nodes
            ?: return emptyList()

        // Null entries in the node list are dropped, so the result size can be smaller than the
        // page the server sent. Missing profile fields default to 0 and a missing comment or image
        // URL to an empty string.
        nodes.filterNotNull().map { node ->
            UserReview(
                id = node.id.toLong(),
                myReview = false,
                comment = node.comment.orEmpty(),
                likes = node.likeCount,
                likeId = node.myLike?.id?.toLong(),
                age = node.profileLog?.generation ?: 0,
                sexId = node.profileLog?.sexId ?: 0,
                address1Id = node.profileLog?.address1Id ?: 0,
                score = node.score,
                imageUrl = node.image?.url.orEmpty(),
                updatedAt = node.reviewUpdatedAt
            )
        }
    } catch (e: Throwable) { throw mapError(e) }

    /**
     * Builds a short list of recent reviews with the user's own review, when present, placed ahead
     * of the others.
     */
    override suspend fun listRecentUserReviews(id: Long): List<UserReview> = try {
        val response = apolloClient
            .query(ListSummaryReviewsQuery(id.toString()))
            .execute()

        val commodityInfo = response.data?.commodityInfo ?: return emptyList()

        // Only this node is flagged myReview = true, and every node in the reviews list below is
        // flagged false.
        val myReview = commodityInfo.myReview?.let { myReviewNode ->
            UserReview(
                id = myReviewNode.id.toLong(),
                myReview = true,
                comment = myReviewNode.comment.orEmpty(),
                likes = myReviewNode.likeCount,
                likeId = myReviewNode.myLike?.id?.toLong(),
                age = myReviewNode.profileLog?.generation ?: 0,
                sexId = myReviewNode.profileLog?.sexId ?: 0,
                address1Id = myReviewNode.profileLog?.address1Id ?: 0,
                score = myReviewNode.score,
                imageUrl = myReviewNode.image?.url.orEmpty(),
                updatedAt = myReviewNode.reviewUpdatedAt
            )
        }

        // A null reviews connection or null nodes list yields an empty list, so a commodity with
        // only the user's review returns that single entry.
        val reviews = commodityInfo.reviews?.nodes?.filterNotNull()?.map { node ->
            UserReview(
                id = node.id.toLong(),
                myReview = false,
                comment = node.comment.orEmpty(),
                likes = node.likeCount,
                likeId = node.myLike?.id?.toLong(),
                age = node.profileLog?.generation ?: 0,
                sexId = node.profileLog?.sexId ?: 0,
                address1Id = node.profileLog?.address1Id ?: 0,
                score = node.score,
                imageUrl = node.image?.url.orEmpty(),
                updatedAt = node.reviewUpdatedAt
            )
        } ?: emptyList()


        // The user's own review, if any, comes first
        if (myReview != null)
            // No de-duplication is done, so a review that the server returns both as myReview and
            // inside reviews.nodes appears twice, once flagged true and once false.
            listOf(myReview) + reviews
        else
            reviews

    } catch (e: Throwable) { throw mapError(e) }

    /**
     * A null cursor is sent as an absent variable through Optional.presentIfNotNull, which asks
     * for the first page. A non-null cursor asks for the page after it.
     */
    override suspend fun fetchReviewList(id: Long, cursor: String?): ReviewListResult = try {
        val response = apolloClient
            .query(ListReviewsQuery(id.toString(), Optional.presentIfNotNull(cursor)))
            .execute()

        // When the connection is missing, the result reports no next page and a null endCursor,
        // which ends any paging loop.
        val connection = response.data?.commodityInfo?.reviews ?: return ReviewListResult(emptyList(), PageInfo(false, null))

        ReviewListResult(
            reviews = connection.nodes?.filterNotNull()?.map { node ->
                UserReview(
                    id = node.id.toLong(),
                    myReview = false,
                    comment = node.comment.orEmpty(),
                    likes = node.likeCount,
                    likeId = node.myLike?.id?.toLong(),
                    age = node.profileLog?.generation ?: 0,
                    sexId = node.profileLog?.sexId ?: 0,
                    address1Id = node.profileLog?.address1Id ?: 0,
                    score = node.score,
                    imageUrl = node.image?.url.orEmpty(),
                    updatedAt = node.reviewUpdatedAt
                )
            } ?: emptyList(),
            pageInfo = PageInfo(
                hasNextPage = connection.pageInfo.hasNextPage,
                endCursor = connection.pageInfo.endCursor
            )
        )
    } catch (e: Throwable) { throw mapError(e) }

    /**
     * The helpers throw without mapping errors themselves, so the try here is what wraps their
     * failures.
     */
    override suspend fun listUserReviewsByImage(id: Long, kind: ReviewImageKind): List<UserReview> = try {
        when (kind) {
            ReviewImageKind.PACKAGE -> listImagesPackage(id)
            ReviewImageKind.USE -> listImagesUse(id)
        }
    } catch (e: Throwable) { throw mapError(e) }

    /**
     * Either argument may be null, and a null one is omitted from the query variables rather than
     * sent as null.
     */
    override suspend fun fetchMatterEffect(id: Long?, keyword: String?): ExtMatterEffect = try {
        val response = apolloClient
            .query(GetCommodityInfoExtMatterQuery(Optional.presentIfNotNull(id?.toString()), Optional.presentIfNotNull(keyword)))
            .execute()

        // A missing challengeCampaign means no campaign image and no quest.
        val challengeCampaign = response.data?.challengeCampaign ?: return ExtMatterEffect(null, false)

        // The triggerType string picks the case. "Campaign" gives an ExtCampaign and hasQuest
        // false. "Quest" gives extCampaign null and hasQuest true. Any other value gives null and
        // false. The egg image is the uri of the first image whose imageTypeId is 4, or null if
        // none matches.
        ExtMatterEffect(
            extCampaign = if (challengeCampaign.triggerType == "Campaign") ExtCampaign(
                eggImageUrl = challengeCampaign.campaignBase?.images
                    ?.find { image -> image.imageTypeId == 4 }?.uri
            ) else null,
            hasQuest = challengeCampaign.triggerType == "Quest"
        )
    } catch (e: Throwable) { throw mapError(e) }

    /**
     * Builds both ranking lists from a single query, for a summary view.
     */
    override suspend fun fetchRanking(id: Long): RankingV2 = try {
        val response = apolloClient
            .query(GetSummaryRankingQuery(id.toString()))
            .execute()

        val ranking = response.data?.commodityInfo ?: return RankingV2(emptyList(), emptyList(), false)

        // A ranking entry with no commodityId maps to id 0, and a missing averageScore maps to
        // 0.0, so such entries stay in the list instead of being dropped.
        val byPurchase = ranking.purchaseRankings?.nodes?.filterNotNull()?.map { commodity ->
            RankingCommodity(
                id = commodity.commodityId?.toLong() ?: 0L,
                name = commodity.commodityName.orEmpty(),
                makerName = commodity.makerName.orEmpty(),
                imageUrl = commodity.image?.url.orEmpty(),
                averageScore = commodity.averageScore ?: 0.0
            )
        } ?: emptyList()

        val byReview = ranking.reviewRankings?.nodes?.filterNotNull()?.map { commodity ->
            RankingCommodity(
                id = commodity.commodityId?.toLong() ?: 0L,
                name = commodity.commodityName.orEmpty(),
                makerName = commodity.makerName.orEmpty(),
                imageUrl = commodity.image?.url.orEmpty(),
                averageScore = commodity.averageScore ?: 0.0
            )
        } ?: emptyList()

        // hasNext is true when either list has more pages. For example, purchase hasNextPage false
        // and review hasNextPage true gives true. Missing pageInfo counts as false.
        val hasNext = (ranking.purchaseRankings?.pageInfo?.hasNextPage ?: false) ||
                (ranking.reviewRankings?.pageInfo?.hasNextPage ?: false)

        RankingV2(byPurchase, byReview, hasNext)
    } catch (e: Throwable) { throw mapError(e) }

    /**
     * Sends the request to the query for the chosen sort order. Each branch returns its own page,
     * and its cursor is valid only for that same order.
     */
    override suspend fun fetchRankingList(id: Long, order: ReviewRankingSortOrder, cursor: String?): RankingListResult = try {
        when (order) {
            ReviewRankingSortOrder.BY_PURCHASE -> listPurchaseRankings(id, cursor)
            ReviewRankingSortOrder.BY_REVIEW -> listRankingsByReview(id, cursor)
        }
    } catch (e: Throwable) { throw mapError(e) }

    /**
     * Same mapping as listUserReviews, but reads reviewWithImagesOfPackage. It returns an empty
     * list when that path is null.
     */
    private suspend fun listImagesPackage(id: Long): List<UserReview> {
        val response = apolloClient
            .query(ListImagePackageQuery(id.toString()))
            .execute()

        val nodes = response.data?.commodityInfo?.reviewWithImagesOfPackage?.nodes
            ?: return emptyList()

        return nodes.filterNotNull().map { node ->
            UserReview(
                id = node.id.toLong(),
                myReview = false,
                comment = node.comment.orEmpty(),
                likes = node.likeCount,
                likeId = node.myLike?.id?.toLong(),
                age = node.profileLog?.generation ?: 0,
                sexId = node.profileLog?.sexId ?: 0,
                address1Id = node.profileLog?.address1Id ?: 0,
                score = node.score,
                imageUrl = node.image?.url.orEmpty(),
                updatedAt = node.reviewUpdatedAt
            )
        }
    }

    /**
     * Same mapping again, but reads reviewWithImagesInUse. Errors propagate unmapped to
     * listUserReviewsByImage.
     */
    private suspend fun listImagesUse(id: Long): List<UserReview> {
        val response = apolloClient
            .query(ListImageUseQuery(id.toString()))
            .execute()

        val nodes = response.data?.commodityInfo?.reviewWithImagesInUse?.nodes
            ?: return emptyList()

        return nodes.filterNotNull().map { node ->
            UserReview(
                id = node.id.toLong(),
                myReview = false,
                comment = node.comment.orEmpty(),
                likes = node.likeCount,
                likeId = node.myLike?.id?.toLong(),
                age = node.profileLog?.generation ?: 0,
                sexId = node.profileLog?.sexId ?: 0,
                address1Id = node.profileLog?.address1Id ?: 0,
                score = node.score,
                imageUrl = node.image?.url.orEmpty(),
                updatedAt = node.reviewUpdatedAt
            )
        }
    }

    /**
     * Pages through purchase rankings. The cursor handling and empty fallback match
     * fetchReviewList.
     */
    private suspend fun listPurchaseRankings(id: Long, cursor: String?): RankingListResult {
        val response = apolloClient
            .query(ListPurchaseRankingsQuery(id.toString(), Optional.presentIfNotNull(cursor)))
            .execute()

        val rankings = response.data?.commodityInfo?.purchaseRankings ?: return RankingListResult(emptyList(), PageInfo(false, null))

        return RankingListResult(
            commodities = rankings.nodes?.filterNotNull()?.map { node ->
                RankingCommodity(
                    id = node.commodityId?.toLong() ?: 0L,
                    name = node.commodityName.orEmpty(),
                    makerName = node.makerName.orEmpty(),
                    imageUrl = node.image?.url.orEmpty(),
                    averageScore = node.averageScore ?: 0.0,
                )
            } ?: emptyList(),
            pageInfo = PageInfo(
                hasNextPage = rankings.pageInfo.hasNextPage,
                endCursor = rankings.pageInfo.endCursor
            )
        )
    }

    /**
     * Mirrors listPurchaseRankings but reads reviewRankings. Here pageInfo is read without a null
     * check, unlike in fetchRanking.
     */
    private suspend fun listRankingsByReview(id: Long, cursor: String?): RankingListResult {
        val response = apolloClient
            .query(ListReviewRankingsQuery(id.toString(), Optional.presentIfNotNull(cursor)))
            .execute()

        val rankings = response.data?.commodityInfo?.reviewRankings ?: return RankingListResult(emptyList(), PageInfo(false, null))

        return RankingListResult(
            commodities = rankings.nodes?.filterNotNull()?.map { node ->
                RankingCommodity(
                    id = node.commodityId?.toLong() ?: 0L,
                    name = node.commodityName.orEmpty(),
                    makerName = node.makerName.orEmpty(),
                    imageUrl = node.image?.url.orEmpty(),
                    averageScore = node.averageScore ?: 0.0,
                )
            } ?: emptyList(),
            pageInfo = PageInfo(
                hasNextPage = rankings.pageInfo.hasNextPage,
                endCursor = rankings.pageInfo.endCursor
            )
        )
    }

}
