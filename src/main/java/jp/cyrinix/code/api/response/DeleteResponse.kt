/*
 * Delete response whose success check compares result to OK, ignoring case.
 */
package jp.cyrinix.code.api.response

data class DeleteResponse(
    val result: String
) {
    /**
     * Both "ok" and "Ok" count as success, and any other value, including an empty string, is
     * failure.
     */
    fun isSucceeded() = "OK".equals(result, true)
}
