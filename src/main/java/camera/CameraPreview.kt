/*
 * Chooses a camera preview by the runtime type of cameraState and maps this composable's callbacks
 * onto the callback names of the chosen preview.
 */
package camera

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import camera2.CameraSettings
import camera2.CameraState
import camera2.CameraStateImpl

@Composable
fun CameraPreview(
    cameraState: CameraState,
    modifier: Modifier = Modifier,
    onCapture: () -> Unit = {},
    onPictureTaken: (ByteArray, Boolean) -> Unit = { _, _ -> },
    onCameraError: (Exception) -> Unit = {},
    onStillError: (Exception) -> Unit = {},
    onStop: () -> Unit = {}
) {
    when (cameraState) {
        is CameraStateImpl ->
            CameraXPreview(
                cameraState = cameraState,
                modifier = modifier,
                onCaptureStart = onCapture,
                onImageCaptured = { onPictureTaken(it, false) },
                onError = onCameraError,
                onCaptureError = onStillError,
                onTimeout = onStop
            )
        is CameraSettings ->
            CameraPreview(
                settings = cameraState,
                modifier = modifier,
                onPictureTaken = { data, requestFront ->
                    onCapture.invoke()
                    onPictureTaken(data, requestFront)
                },
            )
    }
}
