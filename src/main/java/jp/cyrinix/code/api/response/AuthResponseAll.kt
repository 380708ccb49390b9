/*
 * Response envelope that pairs a result string with an AuthResponse payload in contents.
 */
package jp.cyrinix.code.api.response

import jp.cyrinix.code.api.response.auth.AuthResponse

data class AuthResponseAll(
    val result: String,
    val contents: AuthResponse
)
