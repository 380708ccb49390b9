/*
 * Carries one user's profile as deserialized by Gson from JSON; every field except email and
 * smsAuthenticationStatus is nullable, so absent values surface as null.
 */
package jp.cyrinix.code.api.response.profile

import com.google.gson.annotations.SerializedName

/**
 * Only the four ad slots and zipCode pin explicit JSON keys; other keys follow property names or
 * the Gson naming policy.
 */
data class ProfileResponse(
        val sexId: Int?,
        val age: Int?,
        val address1Id: Int?,
        @SerializedName("targeting_ad_slot_1") val targetingAdSlot1: String?,
        @SerializedName("targeting_ad_slot_2") val targetingAdSlot2: String?,
        @SerializedName("targeting_ad_slot_3") val targetingAdSlot3: String?,
        @SerializedName("targeting_ad_slot_4") val targetingAdSlot4: String?,
        val email: String,
        val bornAt: String?,
        val marriageStatusId: Int?,
        val employmentTypeId: Int?,
        val jobKindId: Int?,
        val sizeOfFamily: Int?,
        val sizeOfChildren: Int?,
        @SerializedName("zipcode") val zipCode: String?,
        val address2: String?,
        val smsAuthenticationStatus: Boolean,
        val pexAccountNumber: String?,
        val waonCardNo: String?
)
