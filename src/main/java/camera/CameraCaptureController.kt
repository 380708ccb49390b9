/*
 * Runs still capture on CameraX for a screen. attach puts a preview view into the given frame and,
 * once the camera provider is ready, binds that preview and the controller's single image capture
 * to the screen's lifecycle on the back camera. saveTo then takes an in-memory picture and passes
 * its bytes, the save path and a rotation flag to the camera action creator. attach must run
 * before saveTo, and onDestroy clears the context so later saveTo calls do nothing.
 */
package camera

import analytics.Analytics
import analytics.CrashReporter
import analytics.LabelListener
import android.content.Context
import android.view.Display
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.actioncreator.CameraActionCreator

/**
 * The still camera on CameraX: a preview in the screen's frame and an image capture bound to the
 * screen's lifecycle; a taken picture goes to the camera action creator to be stored.
 */
class CameraCaptureController(
    private val cameraActionCreator: CameraActionCreator,
    private val stopWatch: LabelListener,
    private val analytics: Analytics,
    private val fc: CrashReporter,
    private val tabIndex: Int,
) : CameraHelper {
    private val imageCapture = ImageCapture.Builder().build()
    private var context: Context? = null

    override fun attach(context: Context, lifecycleOwner: LifecycleOwner, frame: ViewGroup, display: Display) {
        this.context = context
        val previewView = PreviewView(context)
        frame.addView(previewView)
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            try {
                val preview = Preview.Builder().build().apply { setSurfaceProvider(previewView.surfaceProvider) }
                providerFuture.get().run {
                    // Unbinding first drops any use cases left bound by an earlier attach before
                    // the new binding is made.
                    unbindAll()
                    bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
                }
            } catch (e: Exception) {
                fc.recordException(e)
                cameraActionCreator.reportError(e.message ?: "")
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Left empty because bindToLifecycle lets the lifecycle owner start and stop the camera.
     */
    override fun resume() {}

    override fun pause() {}

    override fun saveTo(savePath: String) {
        val context = context ?: return
        stopWatch.onLabel("capture_start")
        cameraActionCreator.openCamera()
        imageCapture.takePicture(ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                val buffer = image.planes[0].buffer
                val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
                val rotation = image.imageInfo.rotationDegrees
                // The image is closed only after its bytes and rotation have been copied out, so
                // it is freed before the rest of the work.
                image.close()
                stopWatch.onLabel("capture_end")
                // The flag is true only for a rotation of 0 degrees; a frame reported at 90
                // degrees, for example, passes false.
                cameraActionCreator.captureJpeg(bytes, savePath, rotation == 0, 3840)
            }

            override fun onError(exception: ImageCaptureException) {
                analytics.logEvent("camera_x_still_error", exception.message ?: "")
                cameraActionCreator.reportError(exception.message ?: "")
            }
        })
    }

    override fun onDestroy() {
        context = null
    }
}
