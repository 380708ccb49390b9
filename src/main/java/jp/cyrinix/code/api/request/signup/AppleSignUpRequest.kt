/*
 * Holds the same three strings as AppleSignInRequest, plus a SignUpProfile, all read-only.
 */
package jp.cyrinix.code.api.request.signup

data class AppleSignUpRequest(
    val token: String,
    val authCode: String,
    val forgedNonce: String,
    val profile: SignUpProfile
)
