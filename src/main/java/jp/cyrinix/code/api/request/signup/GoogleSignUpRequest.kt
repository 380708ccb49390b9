/*
 * Unlike the other request types, email, identifier and token are var and can be reassigned after
 * construction; profile stays fixed.
 */
package jp.cyrinix.code.api.request.signup

data class GoogleSignUpRequest(
    var email: String,
    var identifier : String,
    var token : String,
    val profile: SignUpProfile
)
