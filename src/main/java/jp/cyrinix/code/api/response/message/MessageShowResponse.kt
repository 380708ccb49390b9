/*
 * Wraps a message's MessageDetail contents together with a result string.
 */
package jp.cyrinix.code.api.response.message

data class MessageShowResponse(val contents: MessageDetail, val result: String)
