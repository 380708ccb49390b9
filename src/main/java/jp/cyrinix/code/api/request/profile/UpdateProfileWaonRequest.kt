/*
 * Nests the waon card item under a profile field of the request body.
 */
package jp.cyrinix.code.api.request.profile

data class UpdateProfileWaonRequest(
    val profile: UpdateProfileWaonRequestItem
)
