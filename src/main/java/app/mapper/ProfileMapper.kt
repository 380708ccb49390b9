/*
 * Converts profile data between three shapes: the server response, the stored LocalProfile, and
 * the Profile model. It also turns a Profile into the body of an update request. Each method's
 * output type is the next one's input, so data can flow from response to local to model to
 * request. The object holds no state. Nulls are replaced with defaults in the first two steps, so
 * later steps see fewer nullable values.
 */
package app.mapper

import app.db.entity.LocalProfile
import jp.cyrinix.code.api.request.profile.UpdateProfileBody
import jp.cyrinix.code.api.request.profile.UpdateProfileRequest
import jp.cyrinix.code.api.response.profile.ProfileResponse
import jp.cyrinix.code.model.profile.Profile

object ProfileMapper {
    /**
     * sexId and address1Id fall back to 0 and address2 to an empty string when the response lacks
     * them. age is copied unchanged here and only defaulted to 0 later in toProfile.
     */
    fun toLocal(profileResponse: ProfileResponse): LocalProfile = LocalProfile(
        sexId = profileResponse.sexId ?: 0,
        age = profileResponse.age,
        address1Id = profileResponse.address1Id ?: 0,
        targetingAdSlot1 = profileResponse.targetingAdSlot1,
        targetingAdSlot2 = profileResponse.targetingAdSlot2,
        targetingAdSlot3 = profileResponse.targetingAdSlot3,
        targetingAdSlot4 = profileResponse.targetingAdSlot4,
        email = profileResponse.email,
        bornAt = profileResponse.bornAt,
        marriageStatusId = profileResponse.marriageStatusId,
        employmentTypeId = profileResponse.employmentTypeId,
        jobKindId = profileResponse.jobKindId,
        sizeOfFamily = profileResponse.sizeOfFamily,
        sizeOfChildren = profileResponse.sizeOfChildren,
        zipCode = profileResponse.zipCode,
        address2 = profileResponse.address2 ?: "",
        smsAuthenticationStatus = profileResponse.smsAuthenticationStatus,
        pexAccountNumber = profileResponse.pexAccountNumber,
        waonCardNo = profileResponse.waonCardNo
    )

    /**
     * A null stored age becomes 0, so after this step a missing age cannot be told apart from age
     * zero. The stored waonCardNo is copied into the model's waonCardNumber.
     */
    fun toProfile(localProfile: LocalProfile): Profile = Profile(
        sexId = localProfile.sexId,
        age = localProfile.age ?: 0,
        address1Id = localProfile.address1Id,
        targetingAdSlot1 = localProfile.targetingAdSlot1,
        targetingAdSlot2 = localProfile.targetingAdSlot2,
        targetingAdSlot3 = localProfile.targetingAdSlot3,
        targetingAdSlot4 = localProfile.targetingAdSlot4,
        email = localProfile.email,
        bornAt = localProfile.bornAt,
        marriageStatusId = localProfile.marriageStatusId,
        employmentTypeId = localProfile.employmentTypeId,
        jobKindId = localProfile.jobKindId,
        sizeOfFamily = localProfile.sizeOfFamily,
        sizeOfChildren = localProfile.sizeOfChildren,
        zipCode = localProfile.zipCode,
        address2 = localProfile.address2,
        smsAuthenticationStatus = localProfile.smsAuthenticationStatus,
        pexAccountNumber = localProfile.pexAccountNumber,
        waonCardNumber = localProfile.waonCardNo
    )

    /**
     * Arguments are positional, so their order must match UpdateProfileBody's constructor.
     * Reordering parameters there would silently swap fields of the same type, such as
     * sizeOfFamily and sizeOfChildren. Only these ten fields are sent: email, age, the targeting
     * slots, SMS status, pexAccountNumber and the card number are not part of the update.
     */
    fun toUpdateRequest(profile: Profile): UpdateProfileRequest = UpdateProfileRequest(
        profile = UpdateProfileBody(
            profile.sexId,
            profile.bornAt,
            profile.marriageStatusId,
            profile.employmentTypeId,
            profile.jobKindId,
            profile.sizeOfFamily,
            profile.sizeOfChildren,
            profile.zipCode,
            profile.address1Id,
            profile.address2
        )
    )
}
