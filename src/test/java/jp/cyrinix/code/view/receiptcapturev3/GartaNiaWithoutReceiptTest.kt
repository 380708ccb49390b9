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
import org.junit.Assert.assertNull
import jp.cyrinix.code.view.click
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import org.robolectric.shadows.ShadowDialog
import app.repository.SpendingCategoryRepository
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StillCamera::class])
class GartaNiaWithoutReceiptTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /** Receipt capture as the capture dispatcher opens it, for a signed-in user whose categories are stored. */
    private fun openCapture(): GartaNiaV3Activity {
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        ServerApp.signIn("p06j-noreceipt-" + System.nanoTime())
        // Home's fetch stores the spending categories, which a purchase without a receipt is saved under.
        runBlocking { GlobalContext.get().get<SpendingCategoryRepository>().resetCategories() }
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
        return Robolectric.buildActivity(GartaNiaV3Activity::class.java, Intent(opened).setClass(app, GartaNiaV3Activity::class.java))
            .setup().get()
    }

    /** A first-time user's "Without receipt": the dialog's Take another goes back to the camera, its Done registers without a receipt. */
    @Test
    fun withoutReceiptForAFirstTimeUserIsDoneFromTheDialog() {
        val capture = openCapture()
        fun dialogButton(text: String): SemanticsNode? {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            fun root(v: View): RootForTest? = v as? RootForTest
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
            return root(dialog.window!!.decorView)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        }
        fun tap(text: String) {
            (0 until 100).firstNotNullOf { dialogButton(text) }
            // The dialog's buttons take one tap in half a second.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            dialogButton(text)!!.click()
        }
        val withoutReceipt = capture.getString(jp.cyrinix.code.R.string.receipt_capture_tab_other)
        capture.nodeWithText(withoutReceipt)!!.click()
        tap("Take another")
        for (i in 0 until 50) if (dialogButton("Take another") == null) break
        assertNull(dialogButton("Take another"))
        assertEquals(false, capture.isFinishing)

        capture.nodeWithText(withoutReceipt)!!.click()
        tap("Done")
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (capture.isFinishing) break
        }
        assertEquals(GartaNiaV3ResultParam.NoReceiptsPurchaseInfoSaved,
            shadowOf(capture).resultIntent.getParcelableExtra<GartaNiaV3ResultParam>("resultParam"))
    }
}
