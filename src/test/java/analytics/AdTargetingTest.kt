/*
 * Builds an AdManagerAdRequest through the addTargeting extension from a seed number and an
 * AdProfile, then reads back its custom targeting bundle. Every value comes out as a string. A
 * field with nothing to send is left out of the bundle rather than sent empty.
 */
package analytics

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import jp.cyrinix.code.model.ad.AdProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Ad targeting from the user's ad profile: sex names, the staff flag, the A/B group and empty slots. */
@RunWith(RobolectricTestRunner::class)
class AdTargetingTest {
    /**
     * Stops the global Koin context so each test begins without one left over from the previous
     * test.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun profileBecomesCustomTargeting() {
        val profile = AdProfile(email = "a@company.example", sexId = 3, age = 41, prefecture = "Tokyo", targetingAdSlot2 = "x")
        // With seed 25 the group comes out as "1"; with seed 0 in the next test, no group key is
        // set at all.
        val targeting = AdManagerAdRequest.Builder().addTargeting(25, profile).build().customTargeting
        assertEquals("female", targeting.getString("sex"))
        assertEquals("41", targeting.getString("age"))
        assertEquals("true", targeting.getString("rni_flag"))
        assertEquals("1", targeting.getString("ab_test_group"))
        assertEquals("x", targeting.getString("targeting_ad_slot_2"))
        // A slot with no value in the profile gets no key, not an empty string.
        assertFalse(targeting.containsKey("targeting_ad_slot_1"))
    }

    @Test
    fun unknownSexAndNoSeedAreLeftOut() {
        // sexId 1 maps to no sex name, so that key is missing; the flag is still sent, as "false".
        val targeting = AdManagerAdRequest.Builder().addTargeting(0, AdProfile(sexId = 1)).build().customTargeting
        assertFalse(targeting.containsKey("sex"))
        assertFalse(targeting.containsKey("ab_test_group"))
        assertFalse(targeting.containsKey("prefecture"))
        assertEquals("false", targeting.getString("rni_flag"))
    }
}
