/*
 * Holds a non-null list of images, which may still be empty.
 */
package jp.cyrinix.code.api.response.review

data class ReviewCreateResponseLatestAllImageReview(
    val images: List<ReviewCreateResponseImage>,
)
