/*
 * Error detail for AnswerResponse, holding only a single non-null message string.
 */
package jp.cyrinix.code.api.response.enquete

data class AnswerResponseError (
    val message: String
)
