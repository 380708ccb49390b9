/*
 * Robolectric test that four taps on the welcome screen's container advance its pager to page 4
 * and finish the screen with RESULT_OK.
 */
package jp.cyrinix.code.view.login

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import jp.cyrinix.code.R
import jp.cyrinix.code.view.tutorial.NewWelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun tappingThroughTheFourPagesClosesWelcomeWithOk() {
        val welcome = Robolectric.buildActivity(NewWelcomeActivity::class.java).setup().get()
        val pager = welcome.findViewById<ViewPager2>(R.id.pager)!!
        val next = welcome.findViewById<android.view.View>(R.id.container)!!
        // The main looper is idled after each click, so the pager moves before the next tap; after
        // the fourth tap currentItem is 4 and the screen finishes.
        repeat(4) {
            next.performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(4, pager.currentItem)
        assertTrue(welcome.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).resultCode)
    }
}
