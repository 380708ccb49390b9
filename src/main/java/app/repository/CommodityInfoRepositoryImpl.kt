/*
 * Combines a remote review and ranking service and a like API with two local stores, so that the
 * UI can read review data from local storage. Ranking and matter-effect reads go straight to the
 * remote service and are returned as they are. The fetch and sync methods pull remote data, write
 * it into the local review store and sometimes the article store, and then return or emit part of
 * it. The observing methods only read the local review store, so they show new data only after a
 * fetch or sync has written it. Methods built with flow { } are cold: no remote call happens until
 * the flow is collected, and each collection fetches again.
 */
package app.repository

import app.data.local.ArticleStore
import app.data.local.ReviewRepository
import app.mapper.ReviewMapper
import analytics.CurrentTimeGetter
import data.remote.LikeApi
import data.remote.ReviewService
import java.io.IOException
import java.util.Date
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.review.RankingListResult
import jp.cyrinix.code.model.review.RankingV2
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ReviewImageKind
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.ReviewRankingSortOrder
import jp.cyrinix.code.model.review.UserReview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own; all shared state lives in the injected local stores.
 */
class CommodityInfoRepositoryImpl(
    private val commodityInfoV2RemoteDataStore: ReviewService,
    private val likeRemoteDataStore: LikeApi,
    private val commodityInfoLocalDataStore: ReviewRepository,
    private val prideMexLocalDataStore: ArticleStore,
    private val currentTimeGetter: CurrentTimeGetter,
) : CommodityInfoRepository {
    override suspend fun getRankingV2(articleId: Long): RankingV2 {
        return commodityInfoV2RemoteDataStore.fetchRanking(articleId)
    }

    override suspend fun listImages(
        articleId: Long,
        imageKind: ReviewImageKind,
    ): List<UserReview> {
        val reviews = commodityInfoV2RemoteDataStore.listUserReviewsByImage(articleId, imageKind)
        // Remote reviews are appended, not replaced, under the review kind that matches the image
        // kind (PACKAGE→PACKAGE, USE→USE). The same mapping is computed once for each review and
        // once more for the append call. The caller gets the remote list, not the rows that were
        // stored.
        commodityInfoLocalDataStore.appendReviews(
            articleId,
            reviews.map { review ->
                ReviewMapper.toLocalUserReview(
                    articleId,
                    review,
                    when (imageKind) {
                        ReviewImageKind.PACKAGE -> ReviewKind.PACKAGE
                        ReviewImageKind.USE -> ReviewKind.USE
                    },
                )
            },
            when (imageKind) {
                ReviewImageKind.PACKAGE -> ReviewKind.PACKAGE
                ReviewImageKind.USE -> ReviewKind.USE
            },
        )
        return reviews
    }

    override fun listReviewsAsFlow(
        articleId: Long,
        reviewKind: ReviewKind,
    ): Flow<List<UserReview>> {
        // Every emission from the local store is mapped row by row back into UserReview, so a
        // later append or replace for this article and kind is seen here.
        return commodityInfoLocalDataStore.observeReviews(articleId, reviewKind)
            .map { reviews ->
                reviews.map { review ->
                    ReviewMapper.toUserReview(localUserReview = review)
                }
            }
    }

    override suspend fun getRankingList(
        articleId: Long,
        sortOrder: ReviewRankingSortOrder,
        cursor: String?,
    ): RankingListResult {
        return commodityInfoV2RemoteDataStore.fetchRankingList(articleId, sortOrder, cursor)
    }

    override suspend fun getExtMatterEffect(articleId: Long): ExtMatterEffect {
        // The second argument is always null here.
        return commodityInfoV2RemoteDataStore.fetchMatterEffect(articleId, null)
    }

    override fun reviewCommodityAsFlow(articleId: Long): Flow<ReviewCommodity?> {
        // A missing draft stays null and is not turned into an empty value.
        return commodityInfoLocalDataStore.observeDraft(articleId)
            .map { it?.let(ReviewMapper::toReviewCommodity) }
    }

    /**
     * The name is emitted only after the draft and the article score have been written, so a
     * collector that reacts to it can already read the updated local state. If the remote fetch
     * throws, nothing is written and the error reaches the collector.
     */
    override fun fetchReviewCommodityAsFlow(articleId: Long): Flow<String> = flow {
        val reviewArticle = commodityInfoV2RemoteDataStore.fetchReviewCommodity(articleId)
        commodityInfoLocalDataStore.submitDraft(ReviewMapper.toLocalReviewCommodity(reviewArticle))
        prideMexLocalDataStore.setArticleScore(
            articleId,
            reviewArticle.averageScore,
            reviewArticle.universe,
            reviewArticle.commentNumber,
        )
        emit(reviewArticle.name)
    }

    override suspend fun fetchUserReviews(
        articleId: Long,
        cursor: String?,
    ): String? {
        val reviewList = commodityInfoV2RemoteDataStore.fetchReviewList(articleId, cursor)
        val reviews = reviewList.reviews.map {
            ReviewMapper.toLocalUserReview(
                commodityId = articleId,
                userReview = it,
                reviewKind = ReviewKind.REVIEW,
            )
        }
        // A null cursor means the first page, which replaces every stored REVIEW row for the
        // article. Any later page goes through saveDrafts instead. For example, a call with null
        // replaces the rows and returns "c1", and the next call with "c1" takes the saveDrafts
        // branch.
        if (cursor != null) {
            commodityInfoLocalDataStore.saveDrafts(reviews)
        } else {
            commodityInfoLocalDataStore.replaceReviews(
                articleId,
                reviews,
                ReviewKind.REVIEW,
            )
        }
        // The caller passes this end cursor back in to get the next page.
        return reviewList.pageInfo.endCursor
    }

    /**
     * This works like listImages but stores the reviews under PHOTO and emits the remote list once
     * per collection.
     */
    override fun listSummaryImagesAsFlow(articleId: Long): Flow<List<UserReview>> = flow {
        val reviews = commodityInfoV2RemoteDataStore.listUserReviews(articleId)
        commodityInfoLocalDataStore.appendReviews(
            articleId,
            reviews.map {
                ReviewMapper.toLocalUserReview(
                    commodityId = articleId,
                    userReview = it,
                    reviewKind = ReviewKind.PHOTO,
                )
            },
            ReviewKind.PHOTO,
        )
        emit(reviews)
    }

    /**
     * The writes are the same as in fetchReviewCommodityAsFlow, but it suspends instead of
     * emitting the name.
     */
    override suspend fun fetchReviewCommodity(articleId: Long) {
        val updated = commodityInfoV2RemoteDataStore.fetchReviewCommodity(articleId)
        commodityInfoLocalDataStore.submitDraft(
            ReviewMapper.toLocalReviewCommodity(updated),
        )
        prideMexLocalDataStore.setArticleScore(
            articleId,
            updated.averageScore,
            updated.universe,
            updated.commentNumber,
        )
    }

    override suspend fun submitReview(
        articleId: Long,
        reviewText: String,
        score: Double,
    ) {
        // The timestamp comes from the injected time getter. The review is saved only locally,
        // with no remote call.
        val createdAt = Date(currentTimeGetter.currentTimeMillis())
        commodityInfoLocalDataStore.saveReview(
            articleId,
            reviewText,
            score,
            createdAt,
        )
    }

    /**
     * Unit works only as a completion signal, sent after the append has finished.
     */
    override fun fetchSummaryReviewsAsFlow(articleId: Long): Flow<Unit> = flow {
        val reviews = commodityInfoV2RemoteDataStore.listRecentUserReviews(articleId)
        commodityInfoLocalDataStore.appendReviews(
            articleId,
            reviews.map {
                ReviewMapper.toLocalUserReview(
                    commodityId = articleId,
                    userReview = it,
                    reviewKind = ReviewKind.REVIEW,
                )
            },
            ReviewKind.REVIEW,
        )
        emit(Unit)
    }

    // An existing like id is removed remotely and locally; otherwise a like id is fetched and stored.
    @Throws(IOException::class)
    override suspend fun updateUserReviewLikeId(
        articleId: Long,
        voteId: Long?,
    ) {
        if (voteId != null) {
            likeRemoteDataStore.deleteLike(voteId)
            commodityInfoLocalDataStore.deleteReview(articleId)
        } else {
            // When there is no like id, the count fetched from the like API is written to the
            // stored rating.
            val likeRanking = likeRemoteDataStore.getLikeCount(articleId)
            commodityInfoLocalDataStore.updateRating(articleId, likeRanking)
        }
    }

    /**
     * This does the same as fetchSummaryReviewsAsFlow as a plain suspend call, without emitting
     * anything.
     */
    override suspend fun syncRemoteUserReviews(articleId: Long) {
        val reviews = commodityInfoV2RemoteDataStore.listRecentUserReviews(articleId)
        commodityInfoLocalDataStore.appendReviews(
            articleId,
            reviews.map {
                ReviewMapper.toLocalUserReview(
                    commodityId = articleId,
                    userReview = it,
                    reviewKind = ReviewKind.REVIEW,
                )
            },
            ReviewKind.REVIEW,
        )
    }

    /**
     * Only local data is cleared. Drafts are discarded first and then the reviews; remote data is
     * left as it is.
     */
    override suspend fun clearAll() {
        commodityInfoLocalDataStore.discardDrafts()
        commodityInfoLocalDataStore.clearReviews()
    }
}
