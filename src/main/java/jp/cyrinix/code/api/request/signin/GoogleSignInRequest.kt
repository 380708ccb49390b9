/*
 * Holds an identifier and a token; validation_api is set to "userinfo" whenever the caller omits
 * it.
 */
package jp.cyrinix.code.api.request.signin

data class GoogleSignInRequest(
    val identifier : String,
    val token : String,
    val validation_api: String = "userinfo"
)
