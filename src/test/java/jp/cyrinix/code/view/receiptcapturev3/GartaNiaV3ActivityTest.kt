package jp.cyrinix.code.view.receiptcapturev3

import android.app.Activity
import app.lanlebex.LanleBexV3Contract
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.R
import jp.cyrinix.code.view.nodeWithDescription
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3Activity
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3CallParam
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** Receipt capture opened by the capture dispatcher: the still taken is stored, and the receipt confirm screen reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp", shadows = [StillCamera::class])
class GartaNiaV3ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aTakenReceiptIsSavedAndReadOnTheConfirmScreen() {
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        val capture = openCaptureFromDispatcher()
        assertNotNull(capture.nodeWithText(capture.getString(R.string.receipt_capture_title)))
        // The close, long-receipt and light buttons say what they are; a touch turns the light on.
        for (word in listOf(R.string.receipt_capture_close, R.string.p06c_long_receipt_mode)) assertNotNull(capture.nodeWithDescription(capture.getString(word)))
        capture.touch(capture.nodeWithDescription(capture.getString(R.string.p06c_flashlight_off))!!)
        assertNotNull(capture.nodeWithDescription(capture.getString(R.string.p06c_flashlight_on)))
        // Taps less than half a second apart count once.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        capture.touch(capture.nodeWithDescription(capture.getString(R.string.p06c_shutter))!!)
        for (i in 0 until 400) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (capture.isFinishing) break
            Thread.sleep(5)
        }
        assertEquals(GartaNiaV3ResultParam.ReceiptImageSaved,
            shadowOf(capture).resultIntent.getParcelableExtra<GartaNiaV3ResultParam>("resultParam"))

        val app = RuntimeEnvironment.getApplication()
        val confirmIntent = LanleBexV3Contract.lanleBexContract().createIntent(app, LanleBexV3CallParam(false, null))
        val confirm = Robolectric.buildActivity(LanleBexV3Activity::class.java, confirmIntent.setClass(app, LanleBexV3Activity::class.java))
            .setup().get()
        assertNotNull(confirm.nodeWithText("読み取り結果"))
    }
}
