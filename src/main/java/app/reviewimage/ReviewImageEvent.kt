/*
 * Inputs the review-image view model handles: loading one kind's photos, switching tabs, and
 * opening a review's detail.
 */
package app.reviewimage

import jp.cyrinix.code.model.review.ReviewImageKind
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind

sealed class ReviewImageEvent {
    data class Load(
        val reviewImageKind: ReviewImageKind,
        val commodityId: Long,
    ) : ReviewImageEvent()

    /**
     * Carries commodityId so that switching to a tab that has not been loaded can load it.
     */
    data class SelectTab(
        val selectedTab: ReviewImageTab,
        val commodityId: Long,
    ) : ReviewImageEvent()

    data class ShowReviewImageDetail(
        val reviewImageKind: ReviewImageKind,
        val selectedReviewId: Long,
        val detailKind: ShowReviewImageDetailKind,
    ) : ReviewImageEvent()
}
