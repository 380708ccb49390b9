/*
 * A plain class rather than a data class, so it has no generated equals or copy.
 */
package jp.cyrinix.code.api.response

class PostResponse(
    val result: String
) {
    /**
     * Same case-insensitive OK check as DeleteResponse, so "ok" also counts as success.
     */
    fun isSucceeded() = "OK".equals(result, true)
}
