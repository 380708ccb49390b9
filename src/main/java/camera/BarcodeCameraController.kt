/*
 * Drives the legacy android.hardware.Camera API to show a preview on a TextureView and hands each
 * preview frame, with its size, to the barcode action creator. start installs the surface listener
 * and starts a worker thread. The camera is opened on that worker once onResume has set running
 * and a surface with a nonzero size is known, whichever comes second. Opening configures texture,
 * orientation, size, focus, frame callback and zoom, starts the preview and arms a 5-second
 * watchdog that frames cancel. onPause releases the camera on the worker, and errorReported lets
 * only the first failure reach the action creator and analytics.
 */
package camera

import analytics.Analytics
import analytics.CameraParamSelector
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.view.TextureView
import android.view.View
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import app.actioncreator.BarcodeCaptureActionCreator
import app.actioncreator.CameraActionCreator
import java.io.IOException

class BarcodeCameraController(
    private val cameraActionCreator: CameraActionCreator,
    private val actionCreator: BarcodeCaptureActionCreator,
    private val parameterSelector: CameraParamSelector,
    private val fa: Analytics,
) : CameraController {

    /**
     * Read and written only inside tasks posted to workerHandler, so opening, torch changes and
     * release never overlap.
     */
    private var camera: Camera? = null
    private lateinit var textureView: TextureView
    private val workerThread = HandlerThread("BarcodeCamera")
    private lateinit var workerHandler: Handler
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the controller; it carries only the preview watchdog.
     */
    private val retryHandler = Handler()
    private var running: Boolean = false
    /**
     * Set by the first failure of any kind and never cleared here, so at most one error event is
     * logged for the controller's life.
     */
    private var errorReported = false

    // Latest size of the frame where we place the preview
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    // Size of the preview frames reported by the camera driver
    private var previewWidth = 0
    private var previewHeight = 0

    private var displayRotation = 0

    override fun start(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        displayRotation: Int,
        textureView: TextureView,
        previewView: PreviewView
    ) {
        // The preview is drawn into the TextureView, so the PreviewView is hidden.
        previewView.visibility = View.GONE
        this.textureView = textureView
        this.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, w: Int, h: Int) {
                // Only availability records the size and may open the camera; size changes leave
                // the stored size as it was.
                setSurfaceSize(w, h)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // A zero size keeps tryOpenCamera from opening until a new surface arrives.
                surfaceWidth = 0
                surfaceHeight = 0
                return true
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, w: Int, h: Int) {}

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        this.displayRotation = displayRotation
        // A HandlerThread can be started only once, so start must run once per controller and
        // before onPause or the torch calls, which use workerHandler directly.
        workerThread.start()
        workerHandler = Handler(workerThread.looper)
    }

    override fun enableTorch() {
        // Posted so it is ordered with open and release; with no camera open the request is
        // dropped, not remembered.
        workerHandler.post {
            camera?.let {
                applyFlashMode(it, true)
            }
        }
    }

    override fun disableTorch() {
        workerHandler.post {
            camera?.let {
                applyFlashMode(it, false)
            }
        }
    }

    private fun tryOpenCamera() {
        // A repeated call while both conditions hold posts another task, which the null check in
        // openCamera turns into a no-op.
        if (running && surfaceWidth >= 1 && surfaceHeight >= 1) {
            workerHandler.post {
                openCamera()
            }
        }
    }

    private fun openCamera() {
        if (camera == null) {
            try {
                camera = Camera.open()
            } catch (e: Exception) {
                // An open failure calls onShutter and logs "open"; camera stays null and the
                // method returns below.
                if (!errorReported) {
                    actionCreator.onShutter()
                    fa.logEvent(EVENT_CAMERA_ERROR, "open")
                    errorReported = true
                }
            }

            // Unless a preview frame or releaseCamera removes it within 5000 ms,
            // reportPreviewError runs. It is armed even when open failed, but errorReported is
            // already set then, so no second report follows.
            retryHandler.postDelayed(previewErrorTask, MAX_PREVIEW_FRAME_DELAY)

            val camera = camera ?: return

            try {
                camera.setPreviewTexture(textureView.surfaceTexture)
            } catch (e: IOException) {
                // On this failure the opened camera stays in the field, so releaseCamera still
                // frees it.
                if (!errorReported) {
                    actionCreator.onShutter()
                    fa.logEvent(EVENT_CAMERA_ERROR, "setPreviewTexture")
                    errorReported = true
                }
                return
            }

            val cameraInfo = android.hardware.Camera.CameraInfo()
            // With rotation 1, a back camera at 90 gives (90 - 90 + 360) % 360 = 0 and a front
            // camera at 270 gives (360 - 0) % 360 = 0; the outer % 360 turns 360 into 0.
            android.hardware.Camera.getCameraInfo(0, cameraInfo)
            // displayRotation is a Surface.ROTATION_ constant, a quarter turn a step. At rotation 0
            // a front camera with orientation 270 gives (360 - 270) % 360 = 90, and a back camera
            // with 90 gives 90.
            camera.setDisplayOrientation(
                if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
                    (360 - ((cameraInfo.orientation + displayRotation * 90) % 360)) % 360
                else
                    (cameraInfo.orientation - displayRotation * 90 + 360) % 360
            )

            // The size is stored before the frame callback is installed and the preview started,
            // so onPreviewFrame never sees it unset.
            configurePreviewSize(camera)
            applyFocusMode(camera)
            installPreviewCallback(camera)
            resetZoom(camera)

            try {
                camera.startPreview()
                cameraActionCreator.openCamera()
                // CameraActionZeta: the camera is ready, so the barcode read may turn its light on.
                cameraActionCreator.closeCamera()
            } catch (e: Exception) {
                // A startPreview failure reports through onReset with "start", while open and
                // texture failures use onShutter.
                if (!errorReported) {
                    actionCreator.onReset()
                    fa.logEvent(EVENT_CAMERA_ERROR, "start")
                    errorReported = true
                }
            }
        }
    }

    private fun setSurfaceSize(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        tryOpenCamera()
    }

    private fun configurePreviewSize(camera: Camera) {
        // Changes to the parameters object take effect only when assigned back to
        // camera.parameters; every apply method here follows that pattern.
        val parameters = camera.parameters
        val surfaceSize = parameterSelector.choosePreviewSize(
            parameters.supportedPreviewSizes.map { CameraSize(it.width, it.height) },
            CameraSize(surfaceWidth, surfaceHeight)
        )

        try {
            parameters.setPreviewSize(surfaceSize.width, surfaceSize.height)
            camera.parameters = parameters
        } catch (e: Exception) {
            // Do nothing, lets keep the default preview size
        }
        // Read back from the camera, so the stored size is what the driver uses even if setting
        // the chosen size failed.
        val (width, height) = camera.parameters.previewSize.let { it.width to it.height }

        previewWidth = width
        previewHeight = height
    }

    private fun installPreviewCallback(camera: Camera) {
        camera.setPreviewCallback { data, camera -> onPreviewFrame(data, camera) }
    }

    private fun applyFocusMode(camera: Camera) {
        val parameters = camera.parameters
        val mode = parameterSelector.chooseAutoFocusMode(parameters.supportedFocusModes, false)
        // An empty mode from the selector means the focus mode is left unchanged.
        if (mode.isNotEmpty()) {
            try {
                parameters.focusMode = mode
                camera.parameters = parameters
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    private fun applyFlashMode(camera: Camera, enabled: Boolean) {
        // Any exception while reading or writing parameters is swallowed, so a torch request the
        // camera refuses has no effect.
        try {
            val parameters = camera.parameters
            val mode = parameterSelector.chooseFlashMode(parameters.supportedFlashModes, enabled)
            if (mode.isNotEmpty()) {
                parameters.flashMode = mode
                camera.parameters = parameters
            }
        } catch (e: Exception) {
            // Do nothing
        }
    }

    private fun resetZoom(camera: Camera) {
        try {
            val parameters = camera.parameters
            if (parameters.isZoomSupported) {
                // Zoom index 0 is the unzoomed setting; cameras without zoom support are left
                // alone.
                parameters.zoom = 0
                camera.parameters = parameters
            }
        } catch (e: Exception) {
            // Do nothing
        }
    }

    override fun onResume() {
        running = true
        tryOpenCamera()
    }

    override fun onPause() {
        // running is cleared at once, but release runs on the worker after any queued task, such
        // as a pending open.
        running = false
        workerHandler.post {
            releaseCamera()
        }
    }

    /**
     * quitSafely lets tasks already queued on the worker looper run before it stops.
     */
    override fun onDestroy() {
        workerThread.quitSafely()
    }

    private fun releaseCamera() {
        camera?.let {
            // The frame callback is cleared first, and the watchdog is cancelled, so a pause soon
            // after opening is not reported as a preview failure.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
            retryHandler.removeCallbacks(previewErrorTask)
        }
        camera = null
    }

    /**
     * One Runnable instance, so removeCallbacks can find the one that was posted.
     */
    private val previewErrorTask = Runnable { reportPreviewError() }

    private fun reportPreviewError() {
        if (!errorReported) {
            // A preview timeout reports through onRelease with "preview".
            actionCreator.onRelease()
            fa.logEvent(EVENT_CAMERA_ERROR, "preview")
            errorReported = true
        }
    }

    private fun onPreviewFrame(data: ByteArray, camera: Camera) {
        // Each frame cancels the watchdog again, which is a no-op after the first.
        actionCreator.onPreview(data, previewWidth, previewHeight)
        retryHandler.removeCallbacks(previewErrorTask)
    }

    companion object {
        /**
         * Milliseconds the watchdog waits for a preview frame.
         */
        private const val MAX_PREVIEW_FRAME_DELAY = 5000L
        private const val EVENT_CAMERA_ERROR = "cameraError"
    }
}
