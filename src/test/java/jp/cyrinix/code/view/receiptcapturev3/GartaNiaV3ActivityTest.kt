package jp.cyrinix.code.view.receiptcapturev3

import analytics.DateUtil
import analytics.formatYen
import android.app.Activity
import app.repository.PurchaseRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import app.lanlebex.LanleBexV3Contract
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.R
import jp.cyrinix.code.view.clickable
import jp.cyrinix.code.view.dialogNodeWithText
import jp.cyrinix.code.view.nodeWithDescription
import jp.cyrinix.code.view.layOut
import jp.cyrinix.code.view.touchAt
import jp.cyrinix.code.view.waitFor
import androidx.compose.ui.geometry.Rect
import org.robolectric.shadows.ShadowDialog
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3Activity
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3CallParam
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3ResultParam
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

/** Receipt capture opened by the capture dispatcher: the still taken is stored and read on the receipt confirm screen, and so is a long receipt's last still retaken, or all of them, and a one-still receipt's still. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp", shadows = [StillCamera::class])
class GartaNiaV3ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /** Shoots a still on [capture] and opens the receipt confirm on what is stored, as registration does. */
    private fun shootAndConfirm(capture: GartaNiaV3Activity): LanleBexV3Activity {
        // Taps less than half a second apart count once.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        capture.touch(capture.nodeWithDescription(capture.getString(R.string.shutter))!!)
        awaitFinish(capture)
        assertEquals(GartaNiaV3ResultParam.ReceiptImageSaved,
            shadowOf(capture).resultIntent.getParcelableExtra<GartaNiaV3ResultParam>("resultParam"))
        val app = RuntimeEnvironment.getApplication()
        val intent = LanleBexV3Contract.lanleBexContract().createIntent(app, LanleBexV3CallParam(false, null))
        return Robolectric.buildActivity(LanleBexV3Activity::class.java, intent.setClass(app, LanleBexV3Activity::class.java)).setup().get()
    }

    private fun awaitFinish(activity: Activity) {
        for (i in 0 until 400) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (activity.isFinishing) break
            Thread.sleep(5)
        }
    }

    /** Touches the node showing [text] on [confirm] once it is in the window and still (half a second after a touch before). */
    private fun touchText(confirm: LanleBexV3Activity, text: String) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        var before: Rect? = null
        confirm.touch(waitFor {
            confirm.layOut()
            val node = confirm.nodeWithText(text)!!
            node.takeIf { it.boundsInWindow.height > 0 && it.boundsInWindow == before }.also { before = node.boundsInWindow }
        })
    }

    /** What [confirm] hands back once a touch on [text] closes it. */
    private fun touchAndResult(confirm: LanleBexV3Activity, text: String): LanleBexV3ResultParam? {
        touchText(confirm, text)
        awaitFinish(confirm)
        return shadowOf(confirm).resultIntent?.getParcelableExtra("resultParam")
    }

    @Test
    fun aTakenReceiptIsSavedAndReadOnTheConfirmScreen() {
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        ServerApp.signIn("capture-" + System.nanoTime())
        val capture = openCaptureFromDispatcher("2024/05/30 12:30")
        assertNotNull(capture.nodeWithText(capture.getString(R.string.receipt_capture_title)))
        // The close, long-receipt and light buttons say what they are; a touch turns the light on.
        for (word in listOf(R.string.receipt_capture_close, R.string.long_receipt_mode)) assertNotNull(capture.nodeWithDescription(capture.getString(word)))
        capture.touch(capture.nodeWithDescription(capture.getString(R.string.flashlight_off))!!)
        assertNotNull(capture.nodeWithDescription(capture.getString(R.string.flashlight_on)))
        // A long receipt: its button turns the mode on (a dialog tells how), and 続けて撮る takes a second still.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        capture.touch(capture.nodeWithDescription(capture.getString(R.string.long_receipt_mode))!!)
        val ok = dialogNodeWithText(capture.getString(R.string.dialog_ok))!!.clickable().boundsInWindow.center
        touchAt(ShadowDialog.getLatestDialog().window!!.decorView, ok.x, ok.y)
        var confirm = shootAndConfirm(capture)
        assertNotNull(confirm.nodeWithText("読み取り結果"))
        assertEquals(LanleBexV3ResultParam.ContinueGartaNiaRequested, touchAndResult(confirm, confirm.getString(R.string.bottom_button_secondary)))
        confirm = shootAndConfirm(openCaptureFromDispatcher("合計 404"))
        assertNotNull(confirm.nodeWithText(404.formatYen()))
        // 撮り直す on two stills asks how: the last one retaken is read with the first still, all retaken the new still alone.
        for ((how, still, date) in listOf(
            Triple(R.string.retry_options_last_one, "合計 414", "2024年5月30日(木) 12:30"),
            Triple(R.string.retry_options_all, "2024/05/31 09:15\n合計 320", "2024年5月31日(金) 09:15"))) {
            touchText(confirm, confirm.getString(R.string.bottom_button_primary))
            assertEquals(LanleBexV3ResultParam.RetryGartaNiaRequested, touchAndResult(confirm, confirm.getString(how)))
            confirm = shootAndConfirm(openCaptureFromDispatcher(still))
            assertNotNull(confirm.nodeWithText(still.substringAfterLast(' ').toInt().formatYen()))
            assertNotNull(confirm.nodeWithText(date))
        }
        // Registration takes what the confirm read.
        fun registers(price: Int, date: String) {
            assertEquals(LanleBexV3ResultParam.GartaNiaCompleted, touchAndResult(confirm, confirm.getString(R.string.bottom_button_tertiary)))
            val purchase = runBlocking { GlobalContext.get().get<PurchaseRepository>().get() }
            assertEquals(price to date, purchase.price to DateUtil.formatJapaneseDateTime(purchase.purchasedAt))
        }
        registers(320, "2024年5月31日(金) 09:15")
        // A new receipt of one still: 撮り直す goes straight to the camera, and the new still alone is read and registered.
        confirm = shootAndConfirm(openCaptureFromDispatcher("2024/05/29 19:40\n合計 250", true))
        assertNotNull(confirm.nodeWithText(250.formatYen()))
        assertEquals(LanleBexV3ResultParam.RetryGartaNiaRequested, touchAndResult(confirm, confirm.getString(R.string.bottom_button_primary)))
        confirm = shootAndConfirm(openCaptureFromDispatcher("2024/05/28 08:05\n合計 260"))
        assertNotNull(confirm.nodeWithText(260.formatYen()))
        assertNotNull(confirm.nodeWithText("2024年5月28日(火) 08:05"))
        registers(260, "2024年5月28日(火) 08:05")
    }
}
