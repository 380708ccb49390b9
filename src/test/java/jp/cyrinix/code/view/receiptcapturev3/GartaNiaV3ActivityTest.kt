package jp.cyrinix.code.view.receiptcapturev3

import android.Manifest
import android.app.Activity
import android.content.Intent
import analytics.writeReceiptImage
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.lanlebex.LanleBexV3Contract
import java.io.File
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3Activity
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3CallParam
import jp.cyrinix.code.view.review.PreCameraActivity
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import app.preference.PreferenceStore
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
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The picture camera (the other choice being CameraX) is the one that takes the still.
        GlobalContext.get().get<PreferenceStore>().setStillCameraControlVersion(1)
        StillCamera.install(writeReceiptImage(File.createTempFile("still", ".jpg"), "2024/05/31 18:05\n合計 360"))

        val dispatcher = Robolectric.buildActivity(PreCameraActivity::class.java, Intent(app, PreCameraActivity::class.java)
            .putExtra("callParam", PreCameraCallParam.ToGartaNia(false, false, null, false))).setup().get()
        var opened: Intent? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            opened = shadowOf(dispatcher).nextStartedActivityForResult?.intent
            if (opened != null) break
            Thread.sleep(5)
        }
        assertEquals(GartaNiaV3ActivityAlias::class.java.name, opened!!.component!!.className)
        val capture = Robolectric.buildActivity(GartaNiaV3Activity::class.java, Intent(opened).setClass(app, GartaNiaV3Activity::class.java))
            .setup().get()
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

        val confirmIntent = LanleBexV3Contract.lanleBexContract().createIntent(app, LanleBexV3CallParam(false, null))
        val confirm = Robolectric.buildActivity(LanleBexV3Activity::class.java, confirmIntent.setClass(app, LanleBexV3Activity::class.java))
            .setup().get()
        assertNotNull(confirm.nodeWithText("読み取り結果"))
    }
}
