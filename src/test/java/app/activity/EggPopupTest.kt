/*
 * Builds an EggPopup with no custom egg in a Robolectric activity and checks its bound views and
 * count label, and that showWithEgg opens it once the main looper runs.
 */
package app.activity

import android.app.Activity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The egg popup without a custom egg shows the plain egg at once, with the count only above one. */
@RunWith(RobolectricTestRunner::class)
class EggPopupTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun plainEggShowsCountAboveOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = EggPopup(activity, null, 3)
        // A count of 3 is shown as "×3".
        assertEquals("×3", popup.binding.text.text.toString())
        assertEquals(View.VISIBLE, popup.binding.image.visibility)
        assertEquals(View.INVISIBLE, popup.binding.imageCustomEgg.visibility)
        // Showing goes through the main looper, so the looper is idled before isShowing is
        // checked.
        popup.showWithEgg()
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isShowing)

        // Without the count argument, the label stays invisible.
        assertEquals(View.INVISIBLE, EggPopup(activity, null).binding.text.visibility)
    }
}
