/*
 * Carries only the pex account number as a string.
 */
package jp.cyrinix.code.api.request.profile

data class UpdateProfilePexRequestItem(
    val pexAccountNumber: String
)
