/*
 * One-off effect asking the screen to open one review's image detail.
 */
package app.reviewimage

import jp.cyrinix.code.model.review.ReviewImageKind

sealed class ReviewImageEffect {
    data class CallGalteLin(
        val reviewImageKind: ReviewImageKind,
        val selectedReviewId: Long,
    ) : ReviewImageEffect()
}
