/*
 * Merges an inline builder into a wrapper builder and builds one ad, checking that impression and
 * viewable-impression URLs come wrapper first, then inline, that a blank error URL is dropped, and
 * that the built ad holds the very same impressions list instance as the wrapper builder.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated

import jp.lorlevik.fluctsdk.shared.vast.models.VastCreative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bundled ad SDK's VAST ad building from wrapper and inline parts (nothing built reads VAST). */
class VastAdBuilderTest {

    @Test
    fun mergedWrappersBuildOneAdAndBlankUrlsAreDropped() {
        val wrapper = VastAdBuilder().apply {
            addImpression("https://t.example/wrapper")
            // An error URL of only whitespace counts as blank, so the built ad's error list ends
            // up empty.
            addError(" ")
            adSystems.add("wrapper")
            viewableImpression = SummaryCache().apply { viewable = listOf("https://t.example/v1") }
        }
        val inline = VastAdBuilder().apply {
            addImpression("https://t.example/inline")
            adSystems.add("inline")
            viewableImpression = SummaryCache().apply { viewable = listOf("https://t.example/v2") }
        }
        wrapper.merge(inline)
        val ad = wrapper.buildAd(VastCreative())
        assertEquals(listOf("https://t.example/wrapper", "https://t.example/inline"), ad.impressions)
        assertTrue(ad.errors.isEmpty())
        assertEquals(listOf("https://t.example/v1", "https://t.example/v2"), ad.viewableImpression.viewable)
        assertSame(wrapper.impressions, ad.impressions)
        // Building without a creative leaves impressions null, even though this builder's
        // impressions list was handed to the ad built above.
        assertEquals(null, wrapper.buildAdWithoutCreative().impressions)
    }
}
