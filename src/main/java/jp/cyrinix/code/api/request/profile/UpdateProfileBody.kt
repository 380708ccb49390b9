/*
 * Holds profile fields sent as a request body, wrapped by UpdateProfileRequest under its profile
 * field; only sexId, address1Id and address2 are non-null.
 */
package jp.cyrinix.code.api.request.profile

import com.google.gson.annotations.SerializedName

data class UpdateProfileBody(
    val sexId: Int,
    val bornAt: String?,
    val marriageStatusId: Int?,
    val employmentTypeId: Int?,
    val jobKindId: Int?,
    val sizeOfFamily: Int?,
    val sizeOfChildren: Int?,
    @field:SerializedName("zipcode")
    val zipCode: String?,
    val address1Id: Int,
    val address2: String
)
