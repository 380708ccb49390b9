package jp.cyrinix.code.view.receiptconfirmv3

import android.app.Activity
import analytics.writeReceiptImage
import app.lanlebex.LanleBexV3Contract
import gartania.PictureTakenUseCaseImpl
import java.io.File
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** A first capture in which the receipt reader finds no receipt shows the receipt sheet analyzing, then the unreadable-receipt overlay, then asks the caller for a retake. */
@RunWith(RobolectricTestRunner::class)
class LanleBexV3ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun unreadableReceiptAsksForRetake() {
        // Frames only as the clock moves on, so idling ends while a progress indicator spins.
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        // The capture hands its still (here a landscape photo with no receipt on it) to the use
        // case that stores it as a receipt image.
        val still = writeReceiptImage(File.createTempFile("still", ".png"), "", landscape = true)
        val koin = GlobalContext.get()
        runBlocking { PictureTakenUseCaseImpl(koin.get(), koin.get(), koin.get())(still.readBytes().toList(), false, 480, 320, false) }
        val app = RuntimeEnvironment.getApplication()
        val launch = LanleBexV3Contract.lanleBexContract().createIntent(app, LanleBexV3CallParam(false, null))
        assertEquals(LanleBexV3ActivityAlias::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(LanleBexV3Activity::class.java, launch.setClass(app, LanleBexV3Activity::class.java))
            .setup().get()
        // Until a result comes, the draggable receipt sheet shows its analyzing label.
        assertNotNull(activity.nodeWithText("読み取り中"))
        assertNotNull(activity.nodeWithText("レシートを読み取れませんでした"))
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (activity.isFinishing) break
            Thread.sleep(5)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<LanleBexV3ResultParam>("resultParam")
        assertNotNull(result)
        assertEquals(LanleBexV3ResultParam.RetryGartaNiaRequested, result)
    }
}
