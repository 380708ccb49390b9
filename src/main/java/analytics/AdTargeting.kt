/*
 * Copies ad profile fields into custom targeting pairs on an Ad Manager request builder, leaving
 * out empty values and returning the same builder for chaining.
 */
package analytics

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import jp.cyrinix.code.model.ad.AdProfile

/**
 * Adds custom targeting from the ad profile to the request
 */
fun AdManagerAdRequest.Builder.addTargeting(abTestSeed: Long, adProfile: AdProfile): AdManagerAdRequest.Builder {
    // Sex ids: 2 is male, 3 is female, anything else is left out
    when (adProfile.sexId) {
        2 -> "male"
        3 -> "female"
        else -> ""
    }
        .let { if(it.isNotEmpty()) addCustomTargeting("sex", it) }

    adProfile.age
        .toString()
        .let { if(it.isNotEmpty()) addCustomTargeting("age", it) }

    adProfile.prefecture
        .let { if(it.isNotEmpty()) addCustomTargeting("prefecture", it) }

    // Always sent, as "true" or "false", depending on whether the email contains that domain text.
    adProfile.email
        .contains("@company.example")
        .toString()
        .let { addCustomTargeting("rni_flag", it) }

    // Zero or negative seeds add no group; a seed of 25 gives 25 % 12 = 1, so groups run from 0 to
    // 11.
    if (0 < abTestSeed) {
        (abTestSeed % 12)
            .toString()
            .let { addCustomTargeting("ab_test_group", it) }
    }

    // Null or empty slot values are skipped; the next three slots follow the same rule.
    adProfile.targetingAdSlot1
        .takeIf{ !it.isNullOrEmpty() }
        ?.let { addCustomTargeting("targeting_ad_slot_1", it) }

    adProfile.targetingAdSlot2
        .takeIf{ !it.isNullOrEmpty() }
        ?.let { addCustomTargeting("targeting_ad_slot_2", it) }

    adProfile.targetingAdSlot3
        .takeIf{ !it.isNullOrEmpty() }
        ?.let { addCustomTargeting("targeting_ad_slot_3", it) }

    adProfile.targetingAdSlot4
        .takeIf{ !it.isNullOrEmpty() }
        ?.let { addCustomTargeting("targeting_ad_slot_4", it) }

    return this
}
