/*
 * Checks that the onboarding intent targets the alias and that the pager starts by showing Welcome
 * and Skip. It then moves through three more pages with Next and finishes with RESULT_OK from Get
 * started. Text nodes are found and clicked through the shared Compose helpers, and no server or
 * sign-in is involved.
 */
package jp.cyrinix.code.view.onboarding

import android.app.Activity
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import onboarding.createOnboardingIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The onboarding pager, opened by the start's intent: Next pages on, the last page's button closes it. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun nextPagesThroughAndGetStartedCloses() {
        val intent = createOnboardingIntent(RuntimeEnvironment.getApplication(), OnboardingCallParam)
        // createOnboardingIntent names the alias, while the test builds the activity class
        // directly.
        assertEquals(OnboardingActivityAlias::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        assertNotNull(activity.nodeWithText("Welcome"))
        assertNotNull(activity.nodeWithText("Skip"))

        // Each round first checks that Get started is absent, then taps Next and expects that
        // page's title, so the pager has four pages in all.
        for (title in listOf("Receipts become points", "A household book that fills itself", "Reviews of what you buy")) {
            assertNull(activity.nodeWithText("Get started"))
            activity.nodeWithText("Next")!!.click()
            assertNotNull(title, activity.nodeWithText(title))
        }
        // The last page's button says Get started and finishes.
        assertNull(activity.nodeWithText("Next"))
        activity.nodeWithText("Get started")!!.click()
        // The main looper is idled so that any work posted by the click runs before the activity's
        // state is read.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
