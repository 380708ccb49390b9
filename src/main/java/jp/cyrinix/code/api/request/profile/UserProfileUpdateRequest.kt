/*
 * Profile request body where every field is required and zipcode needs no Gson key annotation.
 */
package jp.cyrinix.code.api.request.profile

data class UserProfileUpdateRequest(
    val sexId: Int,
    val bornAt: String,
    val address1Id: Int,
    val address2: String,
    val zipcode: String,
)
