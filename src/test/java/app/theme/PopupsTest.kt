/*
 * Checks two popups that show themselves as soon as they are built on a Robolectric activity. The
 * count popup shows its number and closes on a tap on its content view. The tap popup closes
 * itself on a timer, checked by advancing the main looper's clock.
 */
package app.theme

import analytics.SoundEffectPlayer
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PopupsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theCountPopupShowsTheCountAndATapAnywhereClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popup = CountAnimatedPopup(activity, 3)
        assertTrue(popup.isShowing)
        // The count 3 given to the constructor is shown as the text "3".
        assertEquals("3", popup.contentView.findViewById<TextView>(jp.cyrinix.code.R.id.message_text)!!.text.toString())
        popup.contentView.performClick()
        assertFalse(popup.isShowing)
    }

    @Test
    fun theTapPopupClosesItselfAfterAQuarterSecond() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The sound player is built with a dependency taken from Koin.
        val popup = AutoDismissPopup(activity, SoundEffectPlayer(GlobalContext.get().get()))
        assertTrue(popup.isShowing)
        // After 200 ms the popup is still showing, and after 260 ms in total it is gone, so it
        // closes between those points, as the 250 ms in the test's name fits.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertTrue(popup.isShowing)
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS)
        assertFalse(popup.isShowing)
    }
}
