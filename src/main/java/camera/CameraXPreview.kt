/*
 * Shows a live back-camera preview through CameraX and takes a still picture whenever the shared
 * camera state turns on capturing. The AndroidView factory fetches the camera provider
 * asynchronously, binds the preview and the state's image capture use case to the lifecycle, and
 * stores the bound Camera in remembered state. Two effects are keyed on that Camera: one mirrors
 * the flash flag onto the torch, the other runs a capture with a five-second timeout and reports
 * bytes or errors through callbacks before calling stopCapture.
 */
package camera

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import camera2.CameraStateImpl
import jp.cyrinix.code.view.camera2.rememberCameraState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.compose.ColorTokens

@Composable
fun CameraXPreview(
    modifier: Modifier = Modifier,
    cameraState: CameraStateImpl = rememberCameraState(0),
    onCaptureStart: () -> Unit = {},
    onImageCaptured: (ByteArray) -> Unit = {},
    onError: (Exception) -> Unit = {},
    onCaptureError: (ImageCaptureException) -> Unit = {},
    onTimeout: () -> Unit = {},
) {
    // In tooling previews there is no camera, so only a gray placeholder box is drawn.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .clipToBounds()
                .background(ColorTokens.Gray400),
            contentAlignment = Alignment.Center
        ) {
            Text("CameraXPreview")
        }
        return
    }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // プレビュー用のカメラインスタンスを保持
    val camera = remember { mutableStateOf<Camera?>(null) }

    // フラッシュON/OFF連動
    LaunchedEffect(camera.value, cameraState.isFlashEnabled) {
        // The camera stays null until the bind listener runs, and this effect reruns when it is
        // set, so a flash flag set earlier is applied then.
        camera.value?.let { cam ->
            if (cam.cameraInfo.hasFlashUnit()) {
                cam.cameraControl.enableTorch(cameraState.isFlashEnabled)
            }
        }
    }

    // 撮影処理
    LaunchedEffect(camera.value, cameraState.isCapturing) {
        // Because camera.value is a key, a capture requested before binding finishes starts again
        // once the camera is bound.
        if (cameraState.isCapturing) {
            // The timeout job is a child of the effect's coroutine, so a key change cancels it
            // too; otherwise onTimeout fires after 5000 ms even if neither callback arrives.
            val timeoutJob = launch {
                delay(5000)
                onTimeout()
            }
            onCaptureStart()
            cameraState.imageCapture.takePicture(
                ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageCapturedCallback() {
                    override fun onCaptureSuccess(image: ImageProxy) {
                        // Only the first plane is read, and the image is closed after the copy
                        // because the buffer belongs to the ImageProxy.
                        val buffer = image.planes[0].buffer
                        val bytes = ByteArray(buffer.remaining())
                        buffer.get(bytes)
                        image.close()
                        onImageCaptured(bytes)
                        // Both callbacks cancel the timeout so onTimeout cannot fire after a
                        // result has been delivered.
                        timeoutJob.cancel()
                        cameraState.stopCapture()
                    }
                    override fun onError(exception: ImageCaptureException) {
                        onCaptureError(exception)
                        timeoutJob.cancel()
                        cameraState.stopCapture()
                    }
                }
            )
        }
    }

    AndroidView(
        factory = { ctx ->
            PreviewView(ctx).apply {
                val previewView = this
                // The provider is a future, and the listener runs on the main executor once it is
                // ready.
                val cameraProviderFuture = ProcessCameraProvider.getInstance(ctx)
                cameraProviderFuture.addListener({
                    val cameraProvider = cameraProviderFuture.get()
                    val preview = Preview.Builder().build().apply {
                        setSurfaceProvider(previewView.surfaceProvider)
                    }
                    try {
                        // Clearing earlier bindings on the process-wide provider lets this preview
                        // and capture bind from an empty set.
                        cameraProvider.unbindAll()
                        // Setting the camera here re-triggers both effects above.
                        camera.value = cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            CameraSelector.DEFAULT_BACK_CAMERA,
                            preview,
                            cameraState.imageCapture
                        )
                    } catch (e: Exception) {
                        // On a binding failure the camera stays null, so neither effect acts.
                        onError(e)
                    }
                }, ContextCompat.getMainExecutor(previewView.context))
            }
        },
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
    )
}
