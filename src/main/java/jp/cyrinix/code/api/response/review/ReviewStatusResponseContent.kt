/*
 * Holds one non-null like value of type ReviewStatusResponseLike only.
 */
package jp.cyrinix.code.api.response.review

data class ReviewStatusResponseContent(
    val like: ReviewStatusResponseLike
)
