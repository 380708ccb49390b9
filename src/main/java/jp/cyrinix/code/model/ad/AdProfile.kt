/*
 * Copies ad-targeting data out of a user Profile that may be null, with defaults in place of
 * missing values. The numeric address id becomes a prefecture name through PrefectureList, and the
 * four slot values pass through unchanged.
 */
package jp.cyrinix.code.model.ad

import analytics.PrefectureList
import jp.cyrinix.code.model.profile.Profile

data class AdProfile(
    val email: String = "",
    val sexId: Int = 0,
    val age: Int = 0,
    val prefecture: String = "",

    val targetingAdSlot1: String? = null,
    val targetingAdSlot2: String? = null,
    val targetingAdSlot3: String? = null,
    val targetingAdSlot4: String? = null,
) {
    companion object {
        /**
         * If profile is null, email becomes "", sexId and age become 0, the slots stay null, and
         * prefecture is whatever prefectureName returns for id 0.
         */
        fun fromProfile(profile: Profile?): AdProfile =
            AdProfile(
                email = profile?.email ?: "",
                sexId = profile?.sexId ?: 0,
                age = profile?.age ?: 0,
                prefecture = PrefectureList.prefectureName(profile?.address1Id ?: 0),

                targetingAdSlot1 = profile?.targetingAdSlot1,
                targetingAdSlot2 = profile?.targetingAdSlot2,
                targetingAdSlot3 = profile?.targetingAdSlot3,
                targetingAdSlot4 = profile?.targetingAdSlot4,
            )
    }
}
