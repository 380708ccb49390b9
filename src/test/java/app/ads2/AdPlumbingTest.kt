/*
 * Takes the MREC manager and the banner provider from Koin after the AppLovin SDK is initialized
 * in a Robolectric activity. Under test no ad fills. The checks therefore cover the views and
 * callbacks the plumbing sets up rather than any loaded ad.
 */
package app.ads2

import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Banner and MREC plumbing as home and household get it from Koin: ads load "no fill". */
@RunWith(RobolectricTestRunner::class)
class AdPlumbingTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun mrecIsAddedOnceAndBannerReportsNoFill() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The SDK is initialized before any ad view is made; the completion callback is left
        // empty.
        AppLovinSdk.getInstance(activity).initialize(null as AppLovinSdkInitializationConfiguration?) {}
        val koin = GlobalContext.get()

        val container = FrameLayout(activity)
        val mrec = koin.get<MrecAdContainerManager>()
        mrec.createMrec(container, autoRefresh = true)
        // The second call on the same container adds no second view.
        mrec.createMrec(container, autoRefresh = true)
        assertEquals(1, container.childCount)
        val view = container.getChildAt(0) as MaxAdView
        // The height is converted back from pixels to dp using the display density and must equal
        // 250.
        assertEquals(250, (view.layoutParams.height / activity.resources.displayMetrics.density).toInt())
        assertTrue(!view.isAutoRefreshing)

        var failed = 0
        val banner = koin.get<BannerAdProvider>()
            .createBanner(activity, AdSizeHolder.Default.INSTANCE, { error("loaded") }, { failed++ })
        assertTrue(banner != null)
        // The banner view is still returned, and the failure has already been reported once by the
        // time createBanner returns.
        assertEquals(1, failed)
    }
}
