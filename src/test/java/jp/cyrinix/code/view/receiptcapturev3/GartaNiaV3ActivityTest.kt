package jp.cyrinix.code.view.receiptcapturev3

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.lanlebex.LanleBexV3Contract
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.view.allNodes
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
@Config(shadows = [StillCamera::class])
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
        assertNotNull(capture.nodeWithText(capture.getString(jp.cyrinix.code.R.string.receipt_capture_title)))
        // The shutter is the one round button without a label.
        val shutter = capture.allNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .maxBy { if (it.size.width == it.size.height) it.size.width else 0 }
        shutter.config[SemanticsActions.OnClick].action!!.invoke()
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
