/*
 * Drives the "without receipt" path of receipt capture for a signed-in user. The tab opens a
 * dialog: its Take another button must close the dialog and leave capture open, and its Done
 * button must finish capture with the no-receipt result. Dialog buttons are found by walking the
 * Compose semantics tree under the latest dialog's decor view, not the activity's nodes.
 */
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
import org.robolectric.RobolectricTestRunner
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
        // Frames advance only as the looper clock is idled, matching the stepped waits used below.
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        ServerApp.signIn("noreceipt-" + System.nanoTime())
        // Home's fetch stores the spending categories, which a purchase without a receipt is saved under.
        runBlocking { GlobalContext.get().get<SpendingCategoryRepository>().resetCategories() }
        return openCaptureFromDispatcher()
    }

    /** A first-time user's "Without receipt": the dialog's Take another goes back to the camera, its Done registers without a receipt. */
    @Test
    fun withoutReceiptForAFirstTimeUserIsDoneFromTheDialog() {
        val capture = openCapture()
        // Returns null both when no dialog is showing and when the showing dialog has no node
        // whose text list holds exactly [text]. Each call first idles 100 ms so the dialog can
        // compose.
        fun dialogButton(text: String): SemanticsNode? {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            // Depth-first search for the first view in the hierarchy that is a Compose root; the
            // dialog's content is found this way under its decor view.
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
        // Each failed lookup idles 100 ms, so the dialog has up to five seconds of looper time to
        // close after Take another.
        for (i in 0 until 50) if (dialogButton("Take another") == null) break
        assertNull(dialogButton("Take another"))
        // Take another must keep capture open for another still.
        assertEquals(false, capture.isFinishing)

        capture.nodeWithText(withoutReceipt)!!.click()
        tap("Done")
        // Done must finish capture; the loop allows up to 100 rounds of 50 ms before the result is
        // read.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (capture.isFinishing) break
        }
        assertEquals(GartaNiaV3ResultParam.NoReceiptsPurchaseInfoSaved,
            shadowOf(capture).resultIntent.getParcelableExtra<GartaNiaV3ResultParam>("resultParam"))
    }
}
