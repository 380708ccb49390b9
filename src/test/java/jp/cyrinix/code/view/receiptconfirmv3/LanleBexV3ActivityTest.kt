package jp.cyrinix.code.view.receiptconfirmv3

import android.app.Activity
import analytics.ReceiptReader
import analytics.ReceiptReaderResult
import app.lanlebex.LanleBexV3Contract
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.model.purchase.ReceiptInfo
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.Job
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** A first capture the reader finds no receipt in shows the unreadable-receipt overlay, then asks the caller for a retake. */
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
        // The receipt-analyzer SDK is not in the build: the reader reads nothing on the image.
        val reader = object : ReceiptReader {
            override suspend fun read(imagePaths: List<String>) = ReceiptReaderResult(
                ReceiptInfo(false, null, false, "", 0, 0, emptyList(), emptyList(), null),
                isReceipt = false,
            )

            override fun register(): Job = Job()
        }
        ServerApp.start()
        loadKoinModules(module { single<ReceiptReader> { reader } })
        val app = RuntimeEnvironment.getApplication()
        val launch = LanleBexV3Contract.lanleBexContract().createIntent(app, LanleBexV3CallParam(false, null))
        assertEquals(LanleBexV3ActivityAlias::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(LanleBexV3Activity::class.java, launch.setClass(app, LanleBexV3Activity::class.java))
            .setup().get()
        var overlaySeen = false
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (!overlaySeen && activity.nodeWithText("レシートを読み取れませんでした") != null) overlaySeen = true
            if (activity.isFinishing) break
            Thread.sleep(5)
        }
        assertEquals(true, overlaySeen)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<LanleBexV3ResultParam>("resultParam")
        assertNotNull(result)
        assertEquals(LanleBexV3ResultParam.RetryGartaNiaRequested, result)
    }
}
