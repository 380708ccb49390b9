/*
 * Nests UpdateProfileBody under a single profile field for sending.
 */
package jp.cyrinix.code.api.request.profile

data class UpdateProfileRequest(
    val profile: UpdateProfileBody
)
