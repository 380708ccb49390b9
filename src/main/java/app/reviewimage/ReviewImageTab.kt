package app.reviewimage

import jp.cyrinix.code.model.review.ReviewImageKind

/** The tabs of the review image list, each showing the images of one kind. */
enum class ReviewImageTab(val reviewImageKind: ReviewImageKind) {
    PACKAGE(ReviewImageKind.PACKAGE),
    USE(ReviewImageKind.USE)
}
