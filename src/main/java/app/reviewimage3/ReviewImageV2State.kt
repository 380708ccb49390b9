/*
 * Holds the edited review image and the single overlay shown over it; an image with id 0 counts as
 * not yet saved.
 */
package app.reviewimage3

import app.ui.compose.CoinEvent
import jp.cyrinix.code.model.pridemex.ReviewImage
import jp.cyrinix.code.model.review.ReviewImageKind

data class ReviewImageV2State(
    val reviewImage: ReviewImage = ReviewImage(
        id = 0,
        url = "",
        kind = ReviewImageKind.PACKAGE,
        isPublic = true
    ),
    val cover: Cover = Cover.NoCover
) {
    /**
     * The default image has id 0, so it reads as unsaved; any other id reads as saved.
     */
    val saved get() = reviewImage.id != 0L

    sealed class Cover {
        data object NoCover : Cover() {
            override fun toString(): String = "Nothing"
        }
        data object ProgressRegister: Cover()
        data object ProgressUpdate: Cover()
        data object ProgressDelete: Cover()
        data object ConfirmDeleteDialog: Cover()

        data class CodeCoinPopup(val popupState: CoinEvent) : Cover()
    }
}
