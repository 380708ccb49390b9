/*
 * Drives PreCameraActivity under Robolectric with the camera permission granted and checks where
 * each call parameter sends it: to the barcode check or to the purchase barcode reader, started
 * for a result. Each test builds the screen from an intent with a "callParam" extra and takes the
 * launch from its shadow. It then feeds back a "resultParam" answer through receiveResult and
 * reads the screen's own result intent, finishing state and views. Koin's global context supplies
 * the dispatcher and the preference store, and stopKoin after each test clears it so the next
 * test's application can start it again.
 */
package jp.cyrinix.code.view.review

import android.Manifest
import android.app.Activity
import android.content.Intent
import analytics.ActionDispatcher
import app.questdetail.PreCameraReceivedEvent
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import jp.cyrinix.code.view.camera.PreCameraActivityAlias
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.home.NewBarcodeCheckActivityAlias
import jp.cyrinix.code.view.home.NewBarcodeCheckCallParam
import jp.cyrinix.code.view.home.NewBarcodeCheckResultParam
import jp.cyrinix.code.view.home.NewQuestDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.preference.PreferenceStore
import jp.cyrinix.code.view.purchasebarcodereadv3.PurchaseBarcodeReadV3ActivityAlias
import jp.cyrinix.code.view.purchasebarcodereadv3.PurchaseBarcodeReadV3ResultParam
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.widget.TextView
import jp.cyrinix.code.R

/** The capture dispatcher, opened from a quest's barcode task: with the camera allowed it opens the barcode check and hands its answer back. */
@RunWith(RobolectricTestRunner::class)
class PreCameraActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun questBarcodeTaskOpensTheBarcodeCheckAndItsConfirmationIsReturned() {
        val app = RuntimeEnvironment.getApplication()
        // Each test grants the permission before any screen is built, so every path checked here
        // is the one with the camera allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The quest detail for quest 4001 is built first because its shadow is where the launch
        // caused by the dispatched event is recorded.
        val quest = Robolectric.buildActivity(NewQuestDetailActivity::class.java, Intent().putExtra("questId", 4001L)).setup().get()
        val commodity = BarcodeCheckCommodityData.Quest(7L, "Maker", "Tea", "4900000000001")
        // The event goes through the app-wide dispatcher, not to the screen directly, so the
        // launch only appears after the main looper has run the queued work.
        GlobalContext.get().get<ActionDispatcher>().dispatch(PreCameraReceivedEvent(listOf(commodity), "Scan the tea"))
        ShadowLooper.idleMainLooper()
        // nextStartedActivityForResult takes the launch off the shadow's queue, so a second read
        // would return the next launch or null.
        val opened = shadowOf(quest).nextStartedActivityForResult.intent
        assertEquals(PreCameraActivityAlias::class.java.name, opened.component!!.className)
        // The call parameter is compared by equality, so it must hold the same commodity list and
        // text that the event carried.
        assertEquals(PreCameraCallParam.ToBarcodeCheckFromQuestDetail(listOf(commodity), "Scan the tea"),
            opened.getParcelableExtra<PreCameraCallParam>("callParam"))

        // The recorded intent names the alias class; pointing it at the real activity lets
        // Robolectric build that activity with the same extras.
        opened.setClass(app, PreCameraActivity::class.java)
        // setup() runs the lifecycle through resume, and the screen starts the barcode check
        // during that, so the check can be read straight away.
        val screen = Robolectric.buildActivity(PreCameraActivity::class.java, opened).setup().get()
        val check = shadowOf(screen).nextStartedActivityForResult
        assertEquals(NewBarcodeCheckActivityAlias::class.java.name, check.intent.component!!.className)
        val checkParam = check.intent.getParcelableExtra<NewBarcodeCheckCallParam>("callParam")!!
        assertEquals("Scan the tea", checkParam.additionalText)
        assertEquals(listOf(commodity), checkParam.commodities)

        // The started intent is passed back so the shadow can match this answer to the pending
        // request.
        shadowOf(screen).receiveResult(check.intent, Activity.RESULT_OK,
            Intent().putExtra("resultParam", NewBarcodeCheckResultParam.ConfirmationRequested))
        // A ConfirmationRequested answer makes the dispatcher finish at once with RESULT_OK, and
        // it reports this as BarcodeCheck(false).
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(PreCameraResultParam.BarcodeCheck(false),
            shadowOf(screen).resultIntent.getParcelableExtra<PreCameraResultParam>("resultParam"))
    }

    @Test
    fun aCameraFailureCountsDownThenOpensTheBarcodeCheckAgain() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // This time the commodity has a null maker, and the campaign-detail parameter is put on
        // the intent directly, without a quest screen.
        val commodity = BarcodeCheckCommodityData.Quest(7L, null, "Tea", "4900000000001")
        val intent = Intent(app, PreCameraActivity::class.java)
            .putExtra("callParam", PreCameraCallParam.ToBarcodeCheckFromCampaignDetail(listOf(commodity)))
        val screen = Robolectric.buildActivity(PreCameraActivity::class.java, intent).setup().get()
        val check = shadowOf(screen).nextStartedActivityForResult

        shadowOf(screen).receiveResult(check.intent, Activity.RESULT_OK,
            Intent().putExtra("resultParam", NewBarcodeCheckResultParam.CameraFailure))
        // After CameraFailure the check is not restarted at once: once the looper is idle, the
        // counter shows "3" and no launch is pending.
        ShadowLooper.idleMainLooper()
        assertEquals("3", screen.findViewById<TextView>(R.id.counter_text)!!.text.toString())
        assertEquals(null, shadowOf(screen).nextStartedActivityForResult)

        // Moving the looper's clock on by three seconds lets the countdown run out, after which
        // the check is started again and the screen's result reads CameraFailure.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        val again = shadowOf(screen).nextStartedActivityForResult
        assertEquals(NewBarcodeCheckActivityAlias::class.java.name, again.intent.component!!.className)
        assertEquals(PreCameraResultParam.CameraFailure,
            shadowOf(screen).resultIntent.getParcelableExtra<PreCameraResultParam>("resultParam"))
    }

    @Test
    fun aCancelledReaderAskingForTheOtherScannerSwitchesItAndStaysOpen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // This parameter carries no payload and leads to the purchase barcode reader, not the
        // barcode check.
        val intent = Intent(app, PreCameraActivity::class.java)
            .putExtra("callParam", PreCameraCallParam.ToPurchaseBarcodeReadFromAddCommodity)
        val screen = Robolectric.buildActivity(PreCameraActivity::class.java, intent).setup().get()
        val reader = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PurchaseBarcodeReadV3ActivityAlias::class.java.name, reader.intent.component!!.className)
        val prefs = GlobalContext.get().get<PreferenceStore>()
        // The version is read before the answer so the test holds for any stored value: 2 is
        // expected to become 1, and any other value (1 or unset) to become 2.
        val before = prefs.getBarcodeCameraControlVersion()

        // Canceled(true) asks for the other scanner, so the screen switches the stored version,
        // shows that version's status string and stays open, with PurchaseBarcodeRead(true) as its
        // result.
        shadowOf(screen).receiveResult(reader.intent, Activity.RESULT_OK,
            Intent().putExtra("resultParam", PurchaseBarcodeReadV3ResultParam.Canceled(true)))
        ShadowLooper.idleMainLooper()
        val after = if (before == 2) 1 else 2
        assertEquals(after, prefs.getBarcodeCameraControlVersion())
        val status = screen.findViewById<TextView>(R.id.status_text)!!
        assertEquals(screen.getString(if (after == 1) R.string.pre_camera_status_one else R.string.pre_camera_status_two),
            status.text.toString())
        assertEquals(false, screen.isFinishing)
        assertEquals(PreCameraResultParam.PurchaseBarcodeRead(true),
            shadowOf(screen).resultIntent.getParcelableExtra<PreCameraResultParam>("resultParam"))
    }
}
