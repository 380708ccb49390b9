/*
 * Review content in which the comment, the score and the image list may each be null.
 */
package jp.cyrinix.code.api.request.review

data class ReviewRequestReview (
    val comment: String?,
    val score: Double?,
    val images: List<ReviewRequestImage>?
)
