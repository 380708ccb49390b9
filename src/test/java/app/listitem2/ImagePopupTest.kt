/*
 * Attaches an ImagePopup to an activity and calls hideIfShowing before showing, while showing and
 * after closing. Only the call made while the popup shows returns true. The close callback counts
 * its runs, and the count is checked after the main looper has run 500 ms of queued work.
 */
package app.listitem2

import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home's image popup: back closes it only while it shows, and its close callback runs after the fade. */
@RunWith(RobolectricTestRunner::class)
class ImagePopupTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun hideIfShowingClosesOnlyAShownPopup() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val popup = ImagePopup()
        popup.attach(activity)
        assertFalse(popup.hideIfShowing())

        var closed = 0
        // A 4×4 bitmap is enough for the popup to show.
        popup.show(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), onClickImage = {}, onClose = { closed++ })
        assertTrue(popup.hideIfShowing())
        // idleFor moves the looper clock on by 500 ms, so delayed work such as the end of the fade
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, closed)
        // Once the close has run, the popup counts as hidden again.
        assertFalse(popup.hideIfShowing())
    }
}
