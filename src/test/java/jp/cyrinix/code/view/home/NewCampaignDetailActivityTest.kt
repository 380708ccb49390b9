/*
 * Takes a campaign deep link through home into campaign detail under Robolectric. Home is built
 * from a ViaDeepLink call param, and the intent it starts names an alias class. That intent is
 * retargeted to the real activity, which is then built. The test waits for the purchase panel,
 * touches it and reads the barcode-check param it starts. It then lays out the campaign list by
 * hand and gathers its texts until the heading appears. WorkManager is set up with a synchronous
 * executor before each test, and Koin is stopped after each one.
 */
package jp.cyrinix.code.view.home

import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.camera.PreCameraCallParam
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Config
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.listitem2.createHomeIntent
import jp.cyrinix.code.R
import app.repository.SettingsRepository
import jp.cyrinix.code.model.DeepLink
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Every test here runs on a 360 × 800 dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class NewCampaignDetailActivityTest {

    @Before
    fun setUp() {
        // With SynchronousExecutor, enqueued work runs on the enqueuing thread, so the test needs
        // no waiting for it.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Home opens campaign detail for its link; the screen lists the server's campaign, its prize (the gift's title) and its commodity, and its purchase button opens the barcode check. */
    @Test
    fun campaignDetailLinkShowsTheCampaign() {
        ServerApp.start()
        ServerApp.signIn("campaign")
        val app = RuntimeEnvironment.getApplication()
        // What the loading step before home fills (the partner-TV row that campaign detail reads).
        runBlocking { GlobalContext.get().get<SettingsRepository>().setVibrationEnabled(true) }
        val intent = createHomeIntent(app, NewHomeCallParam.ViaDeepLink(DeepLink.CampaignDetail(3002)))
            .setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().get()
        val opened = nextStarted(home)
        // Home starts the alias, not the activity itself, so the intent's class is swapped before
        // building detail below.
        assertEquals(NewCampaignDetailActivityAlias::class.java.name, opened.component?.className)

        val detail = Robolectric.buildActivity(
            NewCampaignDetailActivity::class.java, opened.setClass(app, NewCampaignDetailActivity::class.java),
        ).setup().get()
        // The purchase button row says what it does: a touch on it opens the barcode check of the campaign's commodities.
        val button = (0 until 500).firstNotNullOf { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(10); detail.findViewById<View>(R.id.panel_frame) }
        // The panel is there by now, because the line above polled until R.id.panel_frame was
        // found.
        assertEquals(detail.getString(R.string.barcode_check), detail.findViewById<TextView>(R.id.panel_title)!!.text.toString())
        touch(button)
        // The cast throws ClassCastException if the button starts any other kind of pre-camera
        // call.
        val check = nextStarted(detail).getParcelableExtra<PreCameraCallParam>("callParam") as PreCameraCallParam.ToBarcodeCheckFromCampaignDetail
        // Barcodes and ids are checked by position, so 4900000000035 goes with 1003 and
        // 4900000000042 with 1004, in that order.
        assertEquals(listOf("4900000000035", "4900000000042"), check.commodities.map { it.barcode })
        assertEquals(listOf(1003L, 1004L), check.commodities.map { it.id })
        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Returns the first snapshot whose texts include the campaign's heading.
        val texts = waitForTexts(list) { it.contains("対象のお茶を買って応募") }
        assertTrue(texts.toString(), texts.any { it.contains("すっきり緑茶") } && texts.any { it.contains("香ばしほうじ茶") })
        // The prize must be a whole text view's text, not part of a longer one.
        assertTrue(texts.toString(), "お茶1ケース" in texts) // the prize row
    }

    /**
     * Tries up to 500 rounds of about 10 ms each. Every round idles the main looper, then measures
     * the list at exactly 1080 px wide and at most 20000 px tall and lays it out. It then collects
     * all nonempty texts. The tall bound lets rows below an 800 dp screen be laid out and found
     * too. It returns the first snapshot that until accepts.
     */
    private fun waitForTexts(list: RecyclerView, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 20000)
            texts = mutableListOf<String>().also { collect(list, it) }
            if (until(texts)) return texts
            Thread.sleep(10)
        }
        // Throws IllegalStateException with the last snapshot, so a failure shows what was on
        // screen.
        error("not shown: $texts")
    }

    /**
     * Walks the tree depth-first, parent before children and children in index order, appending
     * each nonempty TextView text. Subclasses such as buttons count as TextView.
     */
    private fun collect(view: View, out: MutableList<String>) {
        if (view is TextView && view.text.isNotEmpty()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
