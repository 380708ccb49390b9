/*
 * Holds the single email value sent to request a password reset.
 */
package jp.cyrinix.code.api.request.login

data class ResetPasswordV2Request(
    val email: String
)
