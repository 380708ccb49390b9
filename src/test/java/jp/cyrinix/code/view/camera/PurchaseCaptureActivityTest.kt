/*
 * Follows the purchase image screen's camera choice through the capture dispatcher into the
 * purchase capture screen. Each screen is built by hand under Robolectric from the intent the one
 * before it started. A 64 by 48 JPEG written to a temp file is installed as the still camera's
 * picture. Pressing the capture button should finish the capture screen with RESULT_OK and a
 * Succeed result whose path decodes as a bitmap.
 */
package jp.cyrinix.code.view.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import app.preference.PreferenceStore
import java.io.File
import jp.cyrinix.code.R
import jp.cyrinix.code.view.purchaseimage.PurchaseImageActivity
import jp.cyrinix.code.view.receiptcapturev3.StillCamera
import jp.cyrinix.code.view.review.PreCameraActivity
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The purchase image's camera choice: the dispatcher opens the purchase capture, whose picture is stored and handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StillCamera::class])
class PurchaseCaptureActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Idles up to 400 times with 10 ms sleeps and returns once done holds; on time-out it returns
     * silently and the assertions that follow fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theCameraChoiceTakesAPictureThatIsStoredAndHandedBack() {
        ServerApp.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        GlobalContext.get().get<PreferenceStore>().setStillCameraControlVersion(1)
        // The picture must be a real image, since the stored result is decoded at the end.
        val still = File.createTempFile("still", ".jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        StillCamera.install(still)

        val image = Robolectric.buildActivity(PurchaseImageActivity::class.java).setup().get()
        // Called directly on the activity with the camera choice's arguments; the dispatcher is
        // then started for a result.
        image.onItemSelected(1, 1)
        val toDispatcher = shadowOf(image).nextStartedActivityForResult.intent
        assertEquals(PreCameraActivityAlias::class.java.name, toDispatcher.component!!.className)
        // Copying the intent and setting the class carries the alias intent's extras to the real
        // activity.
        val dispatcher = Robolectric.buildActivity(PreCameraActivity::class.java, Intent(toDispatcher).setClass(app, PreCameraActivity::class.java)).setup().get()
        val toCapture = shadowOf(dispatcher).nextStartedActivityForResult.intent
        assertEquals(PurchaseCaptureActivityAlias::class.java.name, toCapture.component!!.className)

        val capture = Robolectric.buildActivity(PurchaseCaptureActivity::class.java, Intent(toCapture).setClass(app, PurchaseCaptureActivity::class.java)).setup().get()
        capture.findViewById<android.view.View>(R.id.capture_button)!!.performClick()
        idleUntil { capture.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(capture).resultCode)
        val result = shadowOf(capture).resultIntent.getParcelableExtra<PurchaseCaptureResultParam>("resultParam")
        val path = (result as PurchaseCaptureResultParam.Succeed).imagePath
        assertNotNull(BitmapFactory.decodeFile(path.removePrefix("file://")))
    }
}
