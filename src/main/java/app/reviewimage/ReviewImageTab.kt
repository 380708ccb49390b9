package app.reviewimage

import jp.cyrinix.code.R
import jp.cyrinix.code.model.review.ReviewImageKind

/** The tabs of the review image list, each showing the images of one kind. */
enum class ReviewImageTab(val reviewImageKind: ReviewImageKind) {
    PACKAGE(ReviewImageKind.PACKAGE),
    USE(ReviewImageKind.USE);

    /** The tab's position, which orders the tab row. */
    val index: Int
        get() = ordinal

    fun labelResId(): Int = when (this) {
        PACKAGE -> R.string.review_image_tab_package
        USE -> R.string.review_image_tab_use
    }
}
