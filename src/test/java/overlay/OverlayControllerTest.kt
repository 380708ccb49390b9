/*
 * Checks OverlayController on a plain AppCompatActivity with a fixed 360×800 dp screen. The
 * overlay is attached to the activity first, then shown twice with a callback that counts closes.
 * It is closed once by tapping its close button and once through hideIfVisible. hideIfVisible must
 * report true only while the overlay is showing, and both ways of closing must run the callback.
 */
package overlay

import android.view.View
import androidx.appcompat.app.AppCompatActivity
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
import org.robolectric.annotation.Config
import jp.cyrinix.code.view.touch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class OverlayControllerTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun closeHidesTheOverlayAndBackOnlyConsumesItWhileShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        val overlay = GlobalContext.get().get<OverlayController>()
        overlay.attach(activity)
        // Nothing has been shown yet, so hideIfVisible has nothing to hide and returns false.
        assertFalse(overlay.hideIfVisible())

        var closed = 0
        overlay.show { closed++ }
        // Tapping the close button runs the callback once and hides the overlay, so the
        // hideIfVisible call after it finds nothing and returns false.
        touch(activity.findViewById(jp.cyrinix.code.R.id.close_button)!!)
        assertEquals(1, closed)
        assertFalse(overlay.hideIfVisible())

        overlay.show { closed++ }
        // While the overlay is shown, hideIfVisible hides it, returns true and runs that show's
        // callback, taking the count from 1 to 2.
        assertTrue(overlay.hideIfVisible())
        assertEquals(2, closed)
    }
}
