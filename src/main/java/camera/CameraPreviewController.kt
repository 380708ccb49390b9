/*
 * Binds a CameraX preview and an image analysis of the back camera to the given lifecycle once the
 * process camera provider is ready. The TextureView is hidden and the PreviewView shows the
 * preview. Each analysed frame's first plane is copied into a byte array and passed, with the row
 * stride and image height, to the action creator on one background thread. The bound Camera is
 * kept for the torch calls, which do nothing until start's listener has bound it. onDestroy stops
 * the analysis thread.
 */
package camera

import android.content.Context
import android.view.TextureView
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.actioncreator.BarcodeCaptureActionCreator
import java.util.concurrent.Executors

/**
 * The barcode camera on CameraX: a preview in the screen's PreviewView and an analysis whose
 * frames (their luminance plane) go to the barcode capture's action creator.
 */
class CameraPreviewController(
    private val actionCreator: BarcodeCaptureActionCreator,
) : CameraController {
    /**
     * One thread, so frames reach the action creator one at a time and in order.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private var camera: Camera? = null

    override fun start(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        displayRotation: Int,
        textureView: TextureView,
        previewView: PreviewView
    ) {
        textureView.visibility = View.GONE
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            try {
                val preview = Preview.Builder().setTargetRotation(displayRotation).build()
                    .apply { setSurfaceProvider(previewView.surfaceProvider) }
                val analysis = ImageAnalysis.Builder().setTargetRotation(displayRotation).build()
                analysis.setAnalyzer(analysisExecutor) { image ->
                    val buffer = image.planes[0].buffer
                    val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
                    // Width is the row stride, the bytes per row in the copied buffer, which can
                    // exceed the image width when rows are padded.
                    val width = image.planes[0].rowStride
                    val height = image.height
                    // The image is closed once its bytes are copied, so the analysis can deliver
                    // the next frame.
                    image.close()
                    actionCreator.onPreview(data, width, height)
                }
                camera = providerFuture.get().run {
                    // Clears any earlier bindings so a second start rebinds rather than adding use
                    // cases.
                    unbindAll()
                    bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                }
            } catch (e: Exception) {
                // Any failure while getting the provider or binding goes to the action creator as
                // onShutter, and camera is not updated.
                actionCreator.onShutter()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {
        analysisExecutor.shutdown()
    }

    override fun enableTorch() {
        camera?.cameraControl?.enableTorch(true)
    }

    override fun disableTorch() {
        camera?.cameraControl?.enableTorch(false)
    }
}
