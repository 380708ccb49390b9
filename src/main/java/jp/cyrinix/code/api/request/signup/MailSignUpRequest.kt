/*
 * Pairs a read-only email and password with a SignUpProfile; equality compares all three.
 */
package jp.cyrinix.code.api.request.signup

data class MailSignUpRequest(
    val email: String,
    val password: String,
    val profile: SignUpProfile
)
