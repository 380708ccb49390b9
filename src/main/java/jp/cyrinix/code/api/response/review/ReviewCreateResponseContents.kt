/*
 * Wraps exactly one non-null latestReview and holds no other field.
 */
package jp.cyrinix.code.api.response.review

data class ReviewCreateResponseContents(
    val latestReview: ReviewCreateResponseLatestReview,
)
