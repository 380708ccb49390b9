/*
 * Holds the token, authCode and forgedNonce strings as read-only values, compared by value.
 */
package jp.cyrinix.code.api.request.signin

data class AppleSignInRequest(
    val token: String,
    val authCode: String,
    val forgedNonce: String
)
