/*
 * The repository mixes one-shot suspend calls, which return results or perform writes, with
 * non-suspending methods that return Flows for callers to collect. Every member is keyed by an
 * article id, apart from clearAll, which takes none.
 */
package app.repository

import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.review.RankingListResult
import jp.cyrinix.code.model.review.RankingV2
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ReviewImageKind
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.ReviewRankingSortOrder
import jp.cyrinix.code.model.review.UserReview
import kotlinx.coroutines.flow.Flow

interface CommodityInfoRepository {
    suspend fun getRankingV2(articleId: Long): RankingV2

    suspend fun listImages(articleId: Long, imageKind: ReviewImageKind): List<UserReview>

    /**
     * This is not a suspend call; it returns a Flow of review lists for the caller to collect.
     */
    fun listReviewsAsFlow(articleId: Long, reviewKind: ReviewKind): Flow<List<UserReview>>

    suspend fun getRankingList(
        articleId: Long,
        sortOrder: ReviewRankingSortOrder,
        cursor: String?,
    ): RankingListResult

    suspend fun getExtMatterEffect(articleId: Long): ExtMatterEffect

    /**
     * The Flow's elements are nullable, so the collector must handle an absent commodity.
     */
    fun reviewCommodityAsFlow(articleId: Long): Flow<ReviewCommodity?>

    fun fetchReviewCommodityAsFlow(articleId: Long): Flow<String>

    /**
     * This takes a nullable cursor and returns a nullable String.
     */
    suspend fun fetchUserReviews(articleId: Long, cursor: String?): String?

    fun listSummaryImagesAsFlow(articleId: Long): Flow<List<UserReview>>

    suspend fun fetchReviewCommodity(articleId: Long)

    suspend fun submitReview(articleId: Long, reviewText: String, score: Double)

    /**
     * This emits Unit values, which carry no data beyond each emission itself.
     */
    fun fetchSummaryReviewsAsFlow(articleId: Long): Flow<Unit>

    /**
     * voteId is nullable, so a null can be passed through.
     */
    suspend fun updateUserReviewLikeId(articleId: Long, voteId: Long?)

    suspend fun syncRemoteUserReviews(articleId: Long)

    suspend fun clearAll()
}
