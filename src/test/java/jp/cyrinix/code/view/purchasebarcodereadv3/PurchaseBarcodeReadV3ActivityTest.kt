/*
 * Drives the barcode-read screen end to end under Robolectric with the StillCamera shadow in place
 * of a camera. open() starts the server, signs in, grants the camera permission and reaches the
 * screen the way the app does, through PreCameraActivity, then waits for loading to finish. Reads
 * are not decoded from images: they are pushed as ScanResultAction through the Koin-held
 * ActionDispatcher, and every check then polls the main looper through waitFor because the list
 * and the view model update asynchronously. Koin is stopped after each test so the next one's
 * application starts with a fresh container.
 */
package jp.cyrinix.code.view.purchasebarcodereadv3

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.ActionDispatcher
import app.action2.ScanResultAction
import app.purchase.barcode.PurchaseBarcodeReadV3ViewModel
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.purchase.NewCommodityRegisterActivityAlias
import jp.cyrinix.code.view.purchase.NewCommodityRegisterCallParam
import jp.cyrinix.code.view.receiptcapturev3.StillCamera
import jp.cyrinix.code.view.review.PreCameraActivity
import jp.cyrinix.code.view.touch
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The barcode read, opened by the capture dispatcher: read barcodes are looked up on the stand-in and added (a row deleted by its own control), unknown ones registered; its light turned on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StillCamera::class], qualifiers = "w360dp-h800dp")
class PurchaseBarcodeReadV3ActivityTest {
    /**
     * Runs after every test so the Koin container started by the application does not leak into
     * the next test's startup.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * The user name becomes the signed-in account, so the two tests use different ones.
     */
    private fun open(user: String): PurchaseBarcodeReadV3Activity {
        jp.cyrinix.code.view.unsubscribeEarlierScreens()
        ServerApp.start()
        ServerApp.signIn(user)
        val app = RuntimeEnvironment.getApplication()
        // Robolectric grants no runtime permissions by default, so camera access is granted on the
        // shadow application before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        StillCamera.install(File.createTempFile("still", ".jpg"))
        val toPre = Intent(app, PreCameraActivity::class.java)
            .putExtra("callParam", PreCameraCallParam.ToPurchaseBarcodeReadFromLanleBex)
        val pre = Robolectric.buildActivity(PreCameraActivity::class.java, toPre).setup().get()
        // The screen is not started directly: PreCameraActivity's launch is captured, and the test
        // checks that the launch targets the alias class.
        val opened = shadowOf(pre).nextStartedActivityForResult.intent
        assertEquals(PurchaseBarcodeReadV3ActivityAlias::class.java.name, opened.component!!.className)
        // startActivityForResult is also recorded in the plain started-activity queue, so the same
        // launch is drained from there too.
        shadowOf(pre).nextStartedActivity
        // The recorded intent is retargeted from the alias to the concrete activity class, so
        // Robolectric can build it with the extras PreCameraActivity put in.
        val screen = Robolectric.buildActivity(PurchaseBarcodeReadV3Activity::class.java,
            opened.setClass(app, PurchaseBarcodeReadV3Activity::class.java)).setup().get()
        // Returns only once the progress bar is no longer VISIBLE, so that tests start on a loaded
        // screen.
        waitFor { screen.findViewById<View>(R.id.progress_bar)!!.visibility != View.VISIBLE }
        return screen
    }

    /**
     * Each round runs all queued main-looper work and then checks done. There are at most 1500
     * rounds with a 10 ms sleep between them, which comes to about 15 seconds plus the idle time.
     * On timeout it returns silently, and the assertion that follows reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(10)
        }
    }

    private fun read(barcode: String, done: () -> Boolean) {
        // The scan result goes into the same dispatcher the camera's decoder would use, so the
        // screen handles it exactly like a real read.
        GlobalContext.get().get<ActionDispatcher>().dispatch(ScanResultAction(barcode))
        waitFor(done)
    }

    /**
     * Counts the adapter's items rather than laid-out children, so rows that are off screen still
     * count.
     */
    private fun rows(screen: Activity) = screen.findViewById<RecyclerView>(R.id.candidate_list)!!.adapter!!.itemCount

    @Test
    fun aReadBarcodeIsAddedFromTheStandInAndAnUnknownOneOpensTheRegister() {
        val screen = open("read-screen")
        // A catalogue commodity of the stand-in, with its category from those home's start-up fetch stores.
        runBlocking { GlobalContext.get().get<SpendingCategoryRepository>().resetCategories() }
        // Before any read the hint asks for a barcode; one read counts one item.
        val hint = screen.findViewById<ViewGroup>(R.id.candidate_hint_view)!!
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals("Read the barcode of each item you bought.", (hint.getChildAt(0) as TextView).text.toString())
        read("4900000000011") { rows(screen) == 1 }
        assertEquals(1, rows(screen))
        assertEquals("1 item(s)", screen.findViewById<TextView>(R.id.action_text)!!.text.toString())
        // The preview surface comes up (Robolectric makes none), so the camera opens and is ready:
        // a touch on the light's toggle turns the light on.
        screen.findViewById<TextureView>(R.id.texture_view)!!.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1920, 1080)
        touch(screen.findViewById(R.id.frame_m)!!)
        // Finds the screen's view model by scanning every entry in its ViewModelStore. single()
        // fails the test if there is none or more than one.
        val model = screen.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<PurchaseBarcodeReadV3ViewModel>().single()
        waitFor { model.uiModel.value?.light == true }
        assertEquals(true, model.uiModel.value?.light)
        // A touch on the read row keeps it; its delete control removes it.
        val list = screen.findViewById<RecyclerView>(R.id.candidate_list)!!
        // Index 0 is the only laid-out row at this point, since the list holds a single item.
        touch(list.getChildAt(0))
        assertEquals(1, rows(screen))
        touch(list.findViewById(R.id.scanned_delete)!!)
        waitFor { rows(screen) == 0 }
        assertEquals(0, rows(screen))
        read("4900000000028") { rows(screen) == 1 }

        // The wait ends on any recorded launch. peek leaves that launch queued, so the next line
        // can take it as a for-result start.
        read("4900000099992") { shadowOf(screen).peekNextStartedActivity() != null }
        val register = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(NewCommodityRegisterActivityAlias::class.java.name, register.component!!.className)
        assertEquals(NewCommodityRegisterCallParam.PurchaseBarcodeReadWithNewBarcode("4900000099992"),
            register.getParcelableExtra<NewCommodityRegisterCallParam>("callParam"))

        // frame_n ends the reading. The wait covers finishing, and only after that is the result
        // intent checked for Succeed.
        touch(screen.findViewById(R.id.frame_n)!!)
        waitFor { screen.isFinishing }
        assertEquals(PurchaseBarcodeReadV3ResultParam.Succeed,
            shadowOf(screen).resultIntent.getParcelableExtra<PurchaseBarcodeReadV3ResultParam>("resultParam"))
    }

    @Test
    fun backAsksBeforeQuittingAndQuittingHandsBackACancel() {
        val screen = open("quit")
        // Back must not finish the screen; it only shows a confirmation dialog, which the next
        // lines wait for and check.
        screen.onBackPressedDispatcher.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(false, screen.isFinishing)
        touch(ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button)!!)
        // Canceled carries false here; quitting through the dialog's positive button sets the
        // result before the screen closes.
        assertEquals(PurchaseBarcodeReadV3ResultParam.Canceled(false),
            shadowOf(screen).resultIntent.getParcelableExtra<PurchaseBarcodeReadV3ResultParam>("resultParam"))
    }
}
