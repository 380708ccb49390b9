/*
 * Drives the pre-purchase barcode scan screen under Robolectric, with a still-camera shadow and a
 * local server, and checks where each read leads: the commodity screen, a campaign dialog first,
 * an ad page first, or a server address handed back. prepare signs in a fresh account, grants the
 * camera permission, installs a still picture and sets the first-visit popup flag; it must run
 * before the activity is built. read skips the camera: it records the latest dialog, dispatches
 * the barcode through the ActionDispatcher taken from Koin, and pumps the main looper until a
 * condition holds. newDialogShown and openedCommodity are the conditions and checks it is paired
 * with.
 */
package jp.cyrinix.code.view.beforepurchasev3

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import analytics.ActionDispatcher
import app.action2.ScanResultAction
import app.preference.PreferenceStore
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.commodityfullscreenad.CommodityFullScreenAdActivityAlias
import jp.cyrinix.code.view.commodityfullscreenad.CommodityFullScreenAdResultParam
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2ActivityAlias
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.receiptcapturev3.StillCamera
import jp.cyrinix.code.view.review.PreCameraActivity
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The pre-purchase scan: a read barcode looked up on the stand-in opens its commodity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StillCamera::class])
class PelriRenV3ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /** Signed in, camera allowed, and (unless [firstVisit]) the scan's first-visit popups already seen. */
    private fun prepare(firstVisit: Boolean = false) {
        jp.cyrinix.code.view.unsubscribeEarlierScreens()
        ServerApp.start()
        // The nanoTime suffix gives each test a fresh account name, so no test sees another test's
        // data.
        ServerApp.signIn("scan-" + System.nanoTime())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        StillCamera.install(File.createTempFile("still", ".jpg"))
        // Stored as the negation of firstVisit, so ordinary tests get no first-visit popup over
        // the scan.
        GlobalContext.get().get<PreferenceStore>().setHasShownPelriRenFirstViewPopup(!firstVisit)
    }

    /**
     * The intent is retargeted to the activity class itself, so an intent aimed at an alias, such
     * as the one the dispatcher starts, can be built directly.
     */
    private fun open(intent: Intent): PelriRenV3Activity =
        Robolectric.buildActivity(PelriRenV3Activity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), PelriRenV3Activity::class.java)).setup().get()

    /**
     * Prepares with the popup already seen, then passes the call parameter under the extra key
     * callParam.
     */
    private fun open(callParam: PelriRenV3CallParam): PelriRenV3Activity {
        prepare()
        return open(Intent().putExtra("callParam", callParam))
    }

    /** A dialog the read itself opens, not one shown before it. */
    private var before: android.app.Dialog? = null
    /**
     * True only for a showing dialog that is a different object from the one recorded when the
     * read began, so a dialog left over from an earlier step does not count.
     */
    private fun newDialogShown() = ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing }

    private fun read(screen: PelriRenV3Activity, barcode: String, done: () -> Boolean) {
        // Recorded before dispatching so newDialogShown can tell the read's own dialog from older
        // ones.
        before = ShadowDialog.getLatestDialog()
        GlobalContext.get().get<ActionDispatcher>().dispatch(ScanResultAction(barcode))
        // Up to 400 rounds of idling with a 10 ms sleep each, at least four seconds in all, give
        // background work time to post back to the main looper. The loop ends early once done
        // holds; if done never holds it returns silently and the caller's assertion fails instead.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(10)
        }
    }

    private fun openedCommodity(screen: PelriRenV3Activity): CommodityInfoV2CallParam? {
        // peek leaves the intent in the started queue, so repeated calls see the same intent; null
        // means nothing has been started yet.
        val next = shadowOf(screen).peekNextStartedActivity() ?: return null
        // Any other started screen fails here instead of returning null.
        assertEquals(CommodityInfoV2ActivityAlias::class.java.name, next.component!!.className)
        return next.getParcelableExtra("callParam")
    }

    @Test
    fun homeOpensTheScanThroughTheCaptureDispatcherAndAReadBarcodeOpensItsCommodity() {
        prepare()
        // The capture dispatcher gets the home-to-scan parameter with an empty string and must
        // forward it as FromHome with that same string.
        val toPre = Intent(RuntimeEnvironment.getApplication(), PreCameraActivity::class.java)
            .putExtra("callParam", PreCameraCallParam.ToPelriRenFromHome(""))
        val pre = Robolectric.buildActivity(PreCameraActivity::class.java, toPre).setup().get()
        val opened = shadowOf(pre).nextStartedActivity
        assertEquals(PelriRenV3ActivityAlias::class.java.name, opened.component!!.className)
        assertEquals(PelriRenV3CallParam.FromHome(""), opened.getParcelableExtra<PelriRenV3CallParam>("callParam"))

        val screen = open(opened)
        // The test server answers this barcode with commodity 1001, which opens from the scan
        // result.
        read(screen, "4900000000011") { openedCommodity(screen) != null }
        assertEquals(CommodityInfoV2CallParam.Normal(1001L, CommodityInfoFrom.BARCODE_SCAN_RESULT), openedCommodity(screen))
    }

    @Test
    fun aBarcodeWithACampaignTellsItFirstAndOpensTheCommodityOnceClosed() {
        val screen = open(PelriRenV3CallParam.FromHome(""))
        // This barcode's lookup shows a dialog first, and no commodity is started while it is
        // open.
        read(screen, "4900000000059") { newDialogShown() }
        assertEquals(null, openedCommodity(screen))
        ShadowDialog.getLatestDialog().dismiss()
        // Idling after the dismiss lets the screen go on and start commodity 1005.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CommodityInfoV2CallParam.Normal(1005L, CommodityInfoFrom.BARCODE_SCAN_RESULT), openedCommodity(screen))
    }

    @Test
    fun fromTheServerAddressSettingOnlyAnNgrokLinkIsHandedBack() {
        // Opened from the server address setting, the scan hands a link back instead of opening a
        // commodity.
        val screen = open(PelriRenV3CallParam.FromEndPoint)
        // A link that is not an ngrok link shows a dialog and leaves the screen open.
        read(screen, "https://example.com/x") { newDialogShown() }
        assertEquals(false, screen.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // An ngrok-free link finishes the screen with RESULT_OK and returns the link itself as the
        // Success result.
        read(screen, "https://abc.ngrok-free.app") { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(PelriRenV3ResultParam.Success("https://abc.ngrok-free.app"),
            shadowOf(screen).resultIntent.getParcelableExtra<PelriRenV3ResultParam>("resultParam"))
    }

    @Test
    fun anEndorsedBarcodeShowsTheAdPageFirstAndThenOpensTheCommodityItWasReadFor() {
        val screen = open(PelriRenV3CallParam.FromHome(""))
        // Waits for any started screen; the first one is the ad page, started for a result.
        read(screen, "4900000000080") { shadowOf(screen).peekNextStartedActivity() != null }
        val ad = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CommodityFullScreenAdActivityAlias::class.java.name, ad.intent.component!!.className)
        // The ad intent is also recorded as a plain start, so it is drained here; openedCommodity
        // then sees only the commodity.
        shadowOf(screen).nextStartedActivity

        // Handing back the ad page's NoAcquisition result lets the screen go on to commodity 1008.
        shadowOf(screen).receiveResult(ad.intent, Activity.RESULT_OK,
            Intent().putExtra("resultParam", CommodityFullScreenAdResultParam.NoAcquisition))
        assertEquals(CommodityInfoV2CallParam.Normal(1008L, CommodityInfoFrom.BARCODE_SCAN_RESULT), openedCommodity(screen))
    }

    /** A first visit: the popup's OK, then its keyword step's OK, close it, and a read barcode then opens its commodity. */
    @Test
    fun onAFirstVisitThePopupsOkStepsCloseItAndAReadOpensTheCommodity() {
        // firstVisit = true stores the popup as not yet seen, so the scan shows its popups.
        prepare(firstVisit = true)
        val screen = open(Intent().putExtra("callParam", PelriRenV3CallParam.FromHome("")))
        fun waitFor(done: () -> Boolean) {
            for (i in 0 until 200) {
                // idleFor advances the main looper's clock by 100 ms each round, so delayed posts
                // run; there are up to 200 rounds.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                if (done()) break
                Thread.sleep(10)
            }
        }
        // Both popups are looked up first; the test then waits on their visibility, not on their
        // presence.
        val scanPopup = screen.findViewById<android.view.View>(jp.cyrinix.code.R.id.scan_popup)!!
        val keywordPopup = screen.findViewById<android.view.View>(jp.cyrinix.code.R.id.keyword_popup)!!
        waitFor { scanPopup.visibility == android.view.View.VISIBLE }
        scanPopup.findViewById<android.view.View>(jp.cyrinix.code.R.id.ok_button)!!.performClick()
        waitFor { keywordPopup.visibility == android.view.View.VISIBLE }
        keywordPopup.findViewById<android.view.View>(jp.cyrinix.code.R.id.ok_button)!!.performClick()
        waitFor { keywordPopup.visibility != android.view.View.VISIBLE }
        // A closed popup ends as INVISIBLE, not GONE.
        assertEquals(android.view.View.INVISIBLE, keywordPopup.visibility)

        read(screen, "4900000000011") { openedCommodity(screen) != null }
        assertEquals(CommodityInfoV2CallParam.Normal(1001L, CommodityInfoFrom.BARCODE_SCAN_RESULT), openedCommodity(screen))
    }
}
