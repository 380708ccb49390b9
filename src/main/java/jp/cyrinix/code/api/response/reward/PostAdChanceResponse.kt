/*
 * Wraps a result string with its PostAdChanceResponseContents payload as one immutable value.
 */
package jp.cyrinix.code.api.response.reward

data class PostAdChanceResponse(
    val result: String,
    val contents: PostAdChanceResponseContents
)
