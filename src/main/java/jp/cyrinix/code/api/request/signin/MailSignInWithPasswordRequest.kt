/*
 * Bundles the email, password and captchaToken as read-only strings, compared by value.
 */
package jp.cyrinix.code.api.request.signin

data class MailSignInWithPasswordRequest(
    val email: String,
    val password: String,
    val captchaToken : String
)
