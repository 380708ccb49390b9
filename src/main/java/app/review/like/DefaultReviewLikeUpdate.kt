/*
 * Computes pending like counts keyed by review id, and lists the reviews whose like id changed
 * between two review lists.
 */
package app.review.like

import app.android.withEntry
import jp.cyrinix.code.model.review.ProcessingLike
import jp.cyrinix.code.model.review.UserReview

class DefaultReviewLikeUpdate : ItemRepository {

    override fun toggleLike(
        reviewId: Long,
        likeId: Long?,
        count: Int,
        processingLike: Map<Long, ProcessingLike>
    ): Map<Long, ProcessingLike> {
        // No like id yet means this toggle adds a like
        val isLike = likeId == null
        val newCount = if (isLike) {
            count + 1
        } else {
            // The count never goes below zero: likeId 5 with count 0 gives unlike with count 0,
            // while likeId null with count 3 gives like with count 4.
            if (count == 0) 0 else count - 1
        }
        val newEntry = reviewId to ProcessingLike(like = isLike, count = newCount)
        return processingLike.withEntry(newEntry.first, newEntry.second)
    }

    data class UserReviewLikeIdDiffData(
        val id: Long,
        val likeId: Long?
    )

    override fun findChangedLikeIds(
        _accUserReviews: List<UserReview>,
        _currentUserReviews: List<UserReview>
    ): List<Long> {
        val before = _accUserReviews.map { UserReviewLikeIdDiffData(it.id, it.likeId) }
        val after = _currentUserReviews.map { UserReviewLikeIdDiffData(id = it.id, likeId = it.likeId) }
        // Reviews whose id/likeId pair is not present in the accumulated list
        val different = after - before

        return different.map { it.id }
    }
}
