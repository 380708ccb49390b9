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

@RunWith(RobolectricTestRunner::class)
class OverlayControllerTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun closeHidesTheOverlayAndBackOnlyConsumesItWhileShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val overlay = GlobalContext.get().get<OverlayController>()
        overlay.attach(activity)
        assertFalse(overlay.hideIfVisible())

        var closed = 0
        overlay.show { closed++ }
        activity.findViewById<View>(jp.cyrinix.code.R.id.close_button)!!.performClick()
        assertEquals(1, closed)
        assertFalse(overlay.hideIfVisible())

        overlay.show { closed++ }
        assertTrue(overlay.hideIfVisible())
        assertEquals(2, closed)
    }
}
