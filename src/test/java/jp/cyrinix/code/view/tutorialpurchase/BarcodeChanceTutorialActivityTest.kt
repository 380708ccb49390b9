/*
 * Builds the chance tutorial directly for a freshly signed-in user and waits for the egg frame to
 * fill. It taps the three eggs with down events at computed points, waits for the bottom divider
 * to show, checks the totals, and touches frame_d, then waits for the activity to finish.
 */
package jp.cyrinix.code.view.tutorialpurchase

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.cyrinix.code.R
import jp.cyrinix.code.view.touch
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The barcode-chance tutorial, as the barcode-read tutorial opens it: its three practice eggs are
 * smashed and totalled, and the banner completes the tutorial on the stand-in, which closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class BarcodeChanceTutorialActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Each pass moves the main looper's clock on by 20 ms, so delayed steps and animations
     * advance, then sleeps 10 ms for other threads. After 400 passes, 8 simulated seconds, it
     * fails the test with its own message instead of handing on a wrong state.
     */
    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        error("the screen never got there")
    }

    @Test
    fun threeEggsAreTotalledAndTheBannerCompletesTheTutorial() {
        val app = RuntimeEnvironment.getApplication()
        ServerApp.start()
        // nanoTime makes the user name new on each run, so the server holds no earlier progress
        // for it.
        ServerApp.signIn("chance-" + System.nanoTime())
        val screen = Robolectric.buildActivity(BarcodeChanceTutorialActivity::class.java, Intent(app, BarcodeChanceTutorialActivity::class.java))
            .setup().visible().get()
        val eggs = screen.requireViewById<ViewGroup>(R.id.frame_h)
        idleUntil(screen) { eggs.childCount > 3 }
        assertEquals("3", screen.requireViewById<TextView>(R.id.value_y).text.toString())

        // Three eggs sit at x = w/2 - 3w/10, w/2, w/2 + 3w/10, y = 6h/11.
        val w = eggs.width.toFloat()
        val y = 6f * eggs.height / 11
        // For a frame 1000 px wide and 1100 px high, the taps land at x = 200, 500 and 800, each
        // at y = 600.
        for (x in listOf(w / 2 - 3 * w / 10, w / 2, w / 2 + 3 * w / 10)) {
            val now = SystemClock.uptimeMillis()
            // Only a down event is sent for each egg, with no matching up event.
            eggs.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        }
        idleUntil(screen) { screen.requireViewById<View>(R.id.divider_bottom).visibility == View.VISIBLE }
        assertEquals("2", screen.requireViewById<TextView>(R.id.value_u).text.toString())
        assertEquals("10", screen.requireViewById<TextView>(R.id.value_v).text.toString())

        touch(screen.requireViewById<View>(R.id.frame_d))
        // The test ends once the activity is finishing; idleUntil fails it if that never happens.
        idleUntil(screen) { screen.isFinishing }
    }
}
