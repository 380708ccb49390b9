/*
 * Wraps a single token string in a value-compared data class.
 */
package jp.cyrinix.code.api.request.signin

data class MailSignInWithTokenRequest(
    val token: String,
)
