/*
 * Wraps a ProfileResponse in contents, alongside the response's result string.
 */
package jp.cyrinix.code.api.response.profile

data class ProfileShowResponse(
        val contents: ProfileResponse,
        val result: String
)
