/*
 * Drives the debug video-ad activity by advancing the main looper's clock by hand. It checks that
 * a back press does not close the screen early, and that the screen finishes with RESULT_OK only
 * once three seconds have passed.
 */
package jp.cyrinix.code.view.gacha

import android.app.Activity
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The debug video-ad screen ignores back and closes itself with RESULT_OK after 3 seconds. */
@RunWith(RobolectricTestRunner::class)
class DummyVideoAdActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun closesWithResultOkAfterThreeSecondsAndIgnoresBack() {
        val activity = Robolectric.buildActivity(DummyVideoAdActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        // 2900 ms is just under the three-second delay, so the screen must still be open even
        // though back was pressed first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(false, activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(true, activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
