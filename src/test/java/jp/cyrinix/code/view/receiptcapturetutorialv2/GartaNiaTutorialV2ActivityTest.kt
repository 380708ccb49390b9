/*
 * Checks the receipt capture tutorial as its launch contract opens it. The contract's intent names
 * an alias, so the test points a copy at the real activity class before building it. It then keeps
 * tapping the last clickable node until a started activity appears. The wait is bounded at 60
 * rounds of half a second of main-looper time, and the opened intent must target the barcode
 * tutorial alias.
 */
package jp.cyrinix.code.view.receiptcapturetutorialv2

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.receipt.tutorial.createContract
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.tutorialpurchase.BarcodeReadTutorialActivityAlias
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** The receipt capture tutorial as home opens it: once the receipt has zoomed in, the long-receipt button flashes the frame and opens the barcode tutorial. */
@RunWith(RobolectricTestRunner::class)
class GartaNiaTutorialV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theLongReceiptButtonAfterTheZoomOpensTheBarcodeTutorial() {
        // With the choreographer paused, frames advance only as the looper clock moves, so each
        // idleMainLooper call moves the zoom animation on by its 500 ms.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val intent = createContract().createIntent(app, GartaNiaTutorialV2CallParam)
        assertEquals(GartaNiaTutorialV2ActivityAlias::class.java.name, intent.component!!.className)
        val tutorial = Robolectric.buildActivity(GartaNiaTutorialV2Activity::class.java, Intent(intent).setClass(app, GartaNiaTutorialV2Activity::class.java))
            .setup().get()
        var opened: Intent? = null
        for (i in 0 until 60) {
            // The bottom row's last button switches to long receipts; before the zoom ends it does nothing.
            tutorial.allNodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            opened = shadowOf(tutorial).nextStartedActivityForResult?.intent
            if (opened != null) break
            // A short real sleep lets work running off the main thread catch up before the next
            // tap.
            Thread.sleep(20)
        }
        assertEquals(BarcodeReadTutorialActivityAlias::class.java.name, opened!!.component!!.className)
    }
}
