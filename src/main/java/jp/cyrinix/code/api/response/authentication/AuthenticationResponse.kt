/*
 * Holds an authentication result string and derives a success flag from it.
 */
package jp.cyrinix.code.api.response.authentication

data class AuthenticationResponse(
    val result: String
) {
    /**
     * Case-insensitive comparison, so "ok" also counts as success.
     */
    val isSucceeded: Boolean
        get() = result.equals("OK", true)
}
