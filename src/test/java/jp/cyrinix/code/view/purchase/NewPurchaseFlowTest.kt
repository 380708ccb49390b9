package jp.cyrinix.code.view.purchase

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import analytics.ActionDispatcher
import analytics.writeReceiptImage
import app.action2.ScanResultAction
import app.commodity.ui.LanleDorContracts
import app.preference.PreferenceStore
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithDescription
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.purchasebarcodereadv3.PurchaseBarcodeReadV3Activity
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2Activity
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2CallParam
import jp.cyrinix.code.view.receiptcapturev3.GartaNiaV3Activity
import jp.cyrinix.code.view.receiptcapturev3.StillCamera
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3Activity
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3CallParam
import jp.cyrinix.code.view.review.PreCameraActivity
import jp.cyrinix.code.view.unsubscribeEarlierScreens
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A new purchase from home's registration button: registration opens the receipt capture through
 * the capture dispatcher, the still is read on the receipt confirm screen, and once it is registered
 * the barcode read opens; the read item comes back into registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp", shadows = [StillCamera::class])
class NewPurchaseFlowTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 600) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(5)
        }
    }

    /** The intent [from] started for a result, once it has started one (also taken off the plain list). */
    private fun startedForResult(from: Activity): Intent {
        var started: Intent? = null
        waitFor { started = shadowOf(from).nextStartedActivityForResult?.intent; started != null }
        shadowOf(from).nextStartedActivity
        return started!!
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** Hands [child]'s result back to [parent], which started it with [request]. */
    private fun handBack(parent: Activity, request: Intent, child: Activity) {
        waitFor { child.isFinishing }
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    @Test
    fun aCapturedReceiptAndAReadBarcodeComeBackIntoRegistration() {
        ShadowChoreographer.setPaused(true)
        unsubscribeEarlierScreens()
        ServerApp.start()
        ServerApp.signIn("flow-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val koin = GlobalContext.get()
        koin.get<PreferenceStore>().setStillCameraControlVersion(1)
        runBlocking { koin.get<SpendingCategoryRepository>().resetCategories() }
        StillCamera.install(writeReceiptImage(File.createTempFile("still", ".jpg"), "2024/05/31 18:05\n食パン 4900000000011 178\n合計 360"))

        // Home's registration button opens the new purchase's start, which opens registration.
        val start = open(LanleDorActivity::class.java,
            LanleDorContracts.createContract().createIntent(app, LanleDorCallParam.FromGlobalMenu))
        val toRegister = startedForResult(start)
        assertEquals(ZalsaNorV2CallParam.NewPurchase, toRegister.getParcelableExtra<ZalsaNorV2CallParam>("callParam"))
        val register = open(ZalsaNorV2Activity::class.java, toRegister)

        // A new purchase opens the receipt capture through the capture dispatcher at once.
        val toCapture = startedForResult(register)
        assertEquals(PreCameraCallParam.ToGartaNia(true, false, null, true), toCapture.getParcelableExtra<PreCameraCallParam>("callParam"))
        val dispatcher = open(PreCameraActivity::class.java, toCapture)
        val toCamera = startedForResult(dispatcher)
        val capture = open(GartaNiaV3Activity::class.java, toCamera)
        assertEquals(true, capture.nodeWithText(capture.getString(R.string.receipt_capture_title)) != null)
        capture.touch(capture.nodeWithDescription(capture.getString(R.string.shutter))!!)
        handBack(dispatcher, toCamera, capture)
        handBack(register, toCapture, dispatcher)

        // The stored still is read on the receipt confirm screen; registering it hands back completion.
        val toConfirm = startedForResult(register)
        assertEquals(LanleBexV3CallParam(false, null), toConfirm.getParcelableExtra<LanleBexV3CallParam>("callParam"))
        val confirm = open(LanleBexV3Activity::class.java, toConfirm)
        confirm.nodeWithText(confirm.getString(R.string.bottom_button_tertiary))!!.click()
        handBack(register, toConfirm, confirm)

        // Registration then opens the barcode read through the capture dispatcher.
        val toRead = startedForResult(register)
        assertEquals(PreCameraCallParam.ToPurchaseBarcodeReadFromLanleBex, toRead.getParcelableExtra<PreCameraCallParam>("callParam"))
        val readDispatcher = open(PreCameraActivity::class.java, toRead)
        val toReader = startedForResult(readDispatcher)
        val reader = open(PurchaseBarcodeReadV3Activity::class.java, toReader)
        waitFor { reader.findViewById<View>(R.id.progress_bar)!!.visibility != View.VISIBLE }
        koin.get<ActionDispatcher>().dispatch(ScanResultAction("4900000000011"))
        waitFor { (reader.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.candidate_list)!!.adapter?.itemCount ?: 0) == 1 }
        touch(reader.findViewById(R.id.frame_n)!!)
        handBack(readDispatcher, toReader, reader)
        handBack(register, toRead, readDispatcher)

        // Registration shows the purchase: the read item at its receipt line's price (the line names it as
        // the commodity's possible name), and the rest of the receipt's total.
        val items = { register.viewModel.state.value?.items.orEmpty().map { it.item.barcode to it.item.price } }
        waitFor { items().size == 2 }
        assertEquals(false, register.isFinishing)
        assertEquals(listOf("4900000000011" to 178, null to 182), items())
    }
}
