/*
 * Wraps a list of MessageResponseItem entries together with a result string.
 */
package jp.cyrinix.code.api.response.message

data class MessageIndexResponse(
    val contents: List<MessageResponseItem>,
    val result: String
)
