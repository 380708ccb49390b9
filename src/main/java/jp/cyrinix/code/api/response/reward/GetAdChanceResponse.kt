/*
 * Wraps a result string with its GetAdChanceResponseContents payload as one immutable value.
 */
package jp.cyrinix.code.api.response.reward

data class GetAdChanceResponse(
    val result: String,
    val contents: GetAdChanceResponseContents
)
