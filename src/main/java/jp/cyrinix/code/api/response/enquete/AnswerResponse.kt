/*
 * Pairs a result string with an AnswerResponseError that may be null.
 */
package jp.cyrinix.code.api.response.enquete

data class AnswerResponse (
    val result: String,
    val error: AnswerResponseError?
)
