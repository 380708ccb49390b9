/*
 * Inputs from the review edit screen: submitting, the coin animation ending, a dialog being
 * dismissed, and closing starting.
 */
package reviewedit

import jp.cyrinix.code.model.reviewedit.ReviewEditCommentData

sealed class ReviewEditEvent {
    data class OnSubmit(val score: Int, val comment: String, val previous: ReviewEditCommentData) : ReviewEditEvent()
    data class OnCodeCoinGetAnimationEnd(val score: Int, val comment: String) : ReviewEditEvent()
    data object OnDialogDismiss : ReviewEditEvent()
    data object OnPreClose : ReviewEditEvent()
}
