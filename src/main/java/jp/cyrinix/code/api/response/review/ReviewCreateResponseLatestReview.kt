/*
 * Holds a non-null list of allImageReviews, each with its own images.
 */
package jp.cyrinix.code.api.response.review

data class ReviewCreateResponseLatestReview(
    val allImageReviews: List<ReviewCreateResponseLatestAllImageReview>,
)
