/*
 * Opens the barcode full-screen ad for a signed-in account through the contract's createIntent and
 * waits for the screen to finish by itself. The same contract then turns the activity's result
 * code and intent back into a result param. That param must be NoAcquisition, returned with
 * RESULT_OK.
 */
package jp.cyrinix.code.view.commodityfullscreenad

import android.app.Activity
import android.os.Looper
import app.selsarix.createCommodityFullScreenAdContract
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** A barcode's full-screen ad that does not fill finishes the screen at once with no campaign acquired. */
@RunWith(RobolectricTestRunner::class)
class CommodityFullScreenAdActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun unfilledAdFinishesWithNoAcquisition() {
        // Frames only as the clock moves on, so idling ends while a progress indicator spins.
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        ServerApp.signIn("ad-" + System.nanoTime())
        val contract = createCommodityFullScreenAdContract()
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), CommodityFullScreenAdCallParam("4901234567894"))
        val screen = Robolectric.buildActivity(CommodityFullScreenAdActivity::class.java, intent).setup().get()
        // With frames paused, each round moves the main looper's clock 50 ms forward so timed work
        // can run, for up to 500 rounds.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (screen.isFinishing) break
            Thread.sleep(10)
        }
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(CommodityFullScreenAdResultParam.NoAcquisition, contract.parseResult(result.resultCode, result.resultIntent))
    }
}
