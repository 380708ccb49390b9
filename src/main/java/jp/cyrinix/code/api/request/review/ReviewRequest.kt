/*
 * Top-level review payload that pairs a ReviewRequestItem with a ReviewRequestReview.
 */
package jp.cyrinix.code.api.request.review

data class ReviewRequest (
    val item: ReviewRequestItem,
    val review: ReviewRequestReview
)
