/*
 * Pairs a ReviewStatusResponseContent under contents with a non-null result string.
 */
package jp.cyrinix.code.api.response.review

data class ReviewStatusResponse(
    val contents: ReviewStatusResponseContent,
    val result: String
)
