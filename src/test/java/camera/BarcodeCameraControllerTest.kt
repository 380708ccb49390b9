/*
 * Runs BarcodeCameraController on Robolectric's shadow camera, with action creators that post into
 * a recording ActionDispatcher. After start, onResume and a surface becoming available, the
 * controller opens the camera on its own thread, so the test polls its private camera field by
 * reflection. It then checks the display orientation worked out from the sensor and display
 * rotations. Finally it feeds one preview frame holding a QR code and waits, idling the main
 * looper, until a ScanResultAction with the encoded text is posted.
 */
package camera

import analytics.ActionDispatcher
import analytics.CameraParamSelector
import analytics.FrameCropper
import analytics.QrDecoderWrapper
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView
import app.action.Action
import app.action2.ScanResultAction
import app.actioncreator.BarcodeCaptureActionCreator
import app.actioncreator.CameraActionCreator
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.util.concurrent.CopyOnWriteArrayList
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** The camera's preview frames reach the barcode capture, which reads the QR code in them. */
@RunWith(RobolectricTestRunner::class)
class BarcodeCameraControllerTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aQrCodeInAPreviewFrameIsPostedAsTheScanResult() {
        ServerApp.start()
        // The device has one back camera, mounted at 90.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // A CopyOnWriteArrayList, because actions are posted from the worker thread while the test
        // thread reads the list.
        val posted = CopyOnWriteArrayList<Action>()
        // Only post is overridden, and every action is kept for the assertions.
        val dispatcher = object : ActionDispatcher {
            override fun post(action: Action) {
                posted += action
            }
        }
        val koin = GlobalContext.get()
        val controller = BarcodeCameraController(
            CameraActionCreator(dispatcher),
            BarcodeCaptureActionCreator(dispatcher, FrameCropper(), QrDecoderWrapper(), koin.get()),
            CameraParamSelector(),
            koin.get(),
        )
        // setup() takes the activity through create, start and resume before it is handed to
        // start.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val textureView = TextureView(activity)
        // A landscape display, turned three quarters.
        controller.start(activity, activity, Surface.ROTATION_270, textureView, PreviewView(activity))
        controller.onResume()
        // Calling the listener directly reports a 1920x1080 surface, as the TextureView would once
        // attached.
        textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1920, 1080)

        // The camera opens on the controller's worker thread.
        val field = BarcodeCameraController::class.java.getDeclaredField("camera").apply { isAccessible = true }
        var camera: Camera? = null
        // Up to 400 tries 10 ms apart, until the camera is set and at least one action has been
        // posted; if it times out, camera!! below throws.
        for (i in 0 until 400) {
            camera = field.get(controller) as Camera?
            if (camera != null && posted.isNotEmpty()) break
            Thread.sleep(10)
        }
        // The preview is turned against the display: 90 - 270 gives 180.
        assertEquals(180, shadowOf(camera!!).displayOrientation)
        // The frame is built from the preview size the controller chose, so the NV21 buffer length
        // matches it.
        val size = camera.parameters.previewSize
        // invokePreviewCallback hands these bytes to the preview callback the controller
        // registered.
        shadowOf(camera).invokePreviewCallback(nv21WithQr("4901234567894", size.width, size.height))
        for (i in 0 until 400) {
            if (posted.any { it is ScanResultAction }) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one scan result, carrying the encoded text.
        assertEquals(listOf("4901234567894"), posted.filterIsInstance<ScanResultAction>().map { it.result })
        // Pause and destroy run in lifecycle order before Koin is stopped.
        controller.onPause()
        controller.onDestroy()
    }

    /** A grey NV21 frame with a black-on-white QR code in its middle. */
    private fun nv21WithQr(text: String, width: Int, height: Int): ByteArray {
        // The code is half the frame height on each side; for a 640x480 preview, side is 240.
        val side = height / 2
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        // NV21 holds width*height luma bytes followed by half as many chroma bytes: 640x480 gives
        // 307200 + 153600 = 460800. Luma is 0xff and chroma is 0x80, which carries no colour.
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) 0xff.toByte() else 0x80.toByte() }
        // x0 and y0 centre the code: for 640x480 with side 240, x0 = 200 and y0 = 120.
        val x0 = (width - side) / 2
        val y0 = (height - side) / 2
        for (y in 0 until side) for (x in 0 until side) {
            // Only dark modules are written, as luma 0, and only in the Y plane.
            if (qr[x, y]) frame[(y0 + y) * width + x0 + x] = 0
        }
        return frame
    }
}
