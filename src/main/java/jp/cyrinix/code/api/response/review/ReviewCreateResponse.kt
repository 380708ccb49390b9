/*
 * Top of a nested chain reaching image ids through contents.latestReview.
 */
package jp.cyrinix.code.api.response.review

data class ReviewCreateResponse(
    val contents: ReviewCreateResponseContents
)
