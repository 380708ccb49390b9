package app.review.like

import jp.cyrinix.code.model.review.ProcessingLike
import jp.cyrinix.code.model.review.UserReview

/** Like toggling of user reviews, kept as in-flight states per review id. */
interface ItemRepository {
    fun toggleLike(
        reviewId: Long,
        likeId: Long?,
        count: Int,
        processingLike: Map<Long, ProcessingLike>
    ): Map<Long, ProcessingLike>

    fun findChangedLikeIds(
        _accUserReviews: List<UserReview>,
        _currentUserReviews: List<UserReview>
    ): List<Long>
}
