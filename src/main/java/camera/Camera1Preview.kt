/*
 * Hosts a PhotoCaptureView through AndroidView and drives it from CameraSettings and the
 * lifecycle. The factory creates the view and stores it in a state holder. Effects keyed on the
 * preview request, the torch flag and the view call into it, and a lifecycle observer forwards
 * resume and pause. In inspection mode only a gray labelled placeholder is drawn, with no view or
 * effects.
 */
package camera

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import camera2.CameraSettings
import camera2.rememberCameraSettings
import app.theme.Gray400
import app.theme.PhotoCaptureView

@Composable
public fun CameraPreview(
    modifier: Modifier = Modifier,
    settings: CameraSettings = rememberCameraSettings(0, 0),
    onPictureTaken: (ByteArray, Boolean) -> Unit = { _, _ -> }
) {
    val m = modifier.fillMaxSize()
    val isPreview = LocalInspectionMode.current
    if (isPreview) {
        Box(
            m.background(Gray400),
            contentAlignment = Alignment.Center
        ) {
            Text("Camera1Preview")
        }
        return
    } else {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Null until the factory runs; every call through getPreview uses ?., so effects that run
        // earlier do nothing.
        val previewView = remember {
            mutableStateOf<PhotoCaptureView?>(
                null
            )
        }

        val isPreviewRequested = settings.isPreviewRequested()

        // Reruns when the request flag changes; the flag is read again inside and cleared after
        // starting, so one request starts the preview once.
        LaunchedEffect(isPreviewRequested) {
            if (settings.isPreviewRequested()) {
                getPreview(previewView)?.startPreview()
                settings.clearPreviewRequest()
            }
        }

        val theAndroidView = getPreview(previewView)
        val isTorchOn = settings.isTorchOn()
        // Keyed on the view too, so the torch state is applied again once the factory has stored
        // the view.
        LaunchedEffect(theAndroidView, isTorchOn) {
            getPreview(previewView)?.setTorch(settings.isTorchOn())
        }

        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> getPreview(previewView)?.resume()
                    Lifecycle.Event.ON_PAUSE -> getPreview(previewView)?.pause()
                    else -> { /* can be ON_CREATE or ON_DESTROY or ON_START or ON_STOP or ON_ANY*/
                    }
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // The returned handle removes this observer when the effect leaves composition or
            // lifecycleOwner changes.
            LifecycleObserverHandle(lifecycleOwner, observer)
        }
        // Storing the view writes the state read during composition, which recomposes and reruns
        // the torch effect.
        AndroidView(
            factory = { context: Context ->
                val view = PhotoCaptureView(context)
                view.setMaxPictureSize(settings.maxPictureSize())
                view.setOnPictureTakenListener { data, isAutoFocussed ->
                    onPictureTaken(data!!, isAutoFocussed)
                }
                setPreview(previewView, view)
                view
            },
            modifier = m
        )
    }
}

/**
 * Read and write the state holder for the created view.
 */
private fun getPreview(state: MutableState<PhotoCaptureView?>): PhotoCaptureView? {
    return state.value
}

private fun setPreview(state: MutableState<PhotoCaptureView?>, previewView: PhotoCaptureView) {
    state.value = previewView
}
