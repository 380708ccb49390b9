/*
 * Holds a password reset reply as two non-null strings, result and resultCode.
 */
package jp.cyrinix.code.api.response.login

data class ResetPasswordV2Response(
    val result: String,
    val resultCode: String
)
