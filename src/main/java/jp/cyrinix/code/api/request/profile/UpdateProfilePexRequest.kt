/*
 * Nests the pex account item under a profile field of the request body.
 */
package jp.cyrinix.code.api.request.profile

data class UpdateProfilePexRequest(
    val profile: UpdateProfilePexRequestItem
)
