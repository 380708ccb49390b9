/*
 * Drives the barcode check of a quest's barcode task in Robolectric, with the still camera
 * shadowed. A pre-camera intent carries one quest commodity and the task's text. The test closes
 * the quest's text dialog and dispatches a scan result through the Koin-held ActionDispatcher. It
 * then polls the main looper until the result message shows and checks the match text and the
 * commodity line. Last, it checks what back hands to the caller.
 */
package jp.cyrinix.code.view.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import analytics.ActionDispatcher
import app.action2.ScanResultAction
import jp.cyrinix.code.R
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.receiptcapturev3.StillCamera
import jp.cyrinix.code.view.review.PreCameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The barcode check of a quest's barcode task: a read barcode the server knows shows its commodity as the match. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StillCamera::class])
class NewBarcodeCheckActivityTest {
    @After
    fun stopApp() {
        // Ends the Koin context started during the test, so that the next test can start its own
        // instead of finding one already running.
        stopKoin()
    }

    @Test
    fun aReadBarcodeOfTheQuestShowsTheMatchAndBackReturnsCanceled() {
        signInWithCamera("barcode")
        val app = RuntimeEnvironment.getApplication()
        val commodity = BarcodeCheckCommodityData.Quest(7L, "あおば飲料", "すっきり緑茶 500ml", "4900000000035")
        val toPre = Intent(app, PreCameraActivity::class.java)
            .putExtra("callParam", PreCameraCallParam.ToBarcodeCheckFromQuestDetail(listOf(commodity), "Scan the tea"))
        val check = openBarcodeCheck(toPre)

        // The quest's text opens first; reading waits until it is closed.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel()
        // Runs the work the cancel posted, so the dialog is closed before the scan arrives.
        shadowOf(Looper.getMainLooper()).idle()
        // The scanned code equals the quest commodity's barcode, so the result is the match case.
        GlobalContext.get().get<ActionDispatcher>().dispatch(ScanResultAction("4900000000035"))
        val message = check.findViewById<TextView>(R.id.result_message)!!
        // Polls for up to about 4 s (400 rounds of 10 ms). If the message never shows, the loop
        // just ends and the text assertion below fails.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (message.visibility == View.VISIBLE) break
            Thread.sleep(10)
        }
        assertEquals(check.getString(R.string.barcode_match), message.text.toString())
        // Maker and name are joined by a full-width space.
        assertEquals("あおば飲料　すっきり緑茶 500ml", check.findViewById<TextView>(R.id.commodity)!!.text.toString())

        check.onBackPressedDispatcher.onBackPressed()
        // Back still reports RESULT_OK. The cancellation is told only through the resultParam
        // extra checked next.
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        assertEquals(NewBarcodeCheckResultParam.Canceled,
            shadowOf(check).resultIntent.getParcelableExtra<NewBarcodeCheckResultParam>("resultParam"))
    }
}
