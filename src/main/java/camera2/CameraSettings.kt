package camera2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The capture state of the picture camera (the one under PhotoCaptureView): a capture request
 * that the preview takes up and clears, and the torch.
 */
class CameraSettings(private val maxPictureSize: Int, override val pictureCode: Int) : CameraState {
    private val previewRequested = mutableStateOf(false)
    private val torchOn = mutableStateOf(false)

    override val maxLongSide: Int get() = maxPictureSize

    fun maxPictureSize(): Int = maxPictureSize

    fun isPreviewRequested(): Boolean = previewRequested.value

    fun clearPreviewRequest() {
        previewRequested.value = false
    }

    fun isTorchOn(): Boolean = torchOn.value

    override fun startCapture() {
        previewRequested.value = true
    }

    override fun updateFlash(enabled: Boolean) {
        torchOn.value = enabled
    }
}

@Composable
fun rememberCameraSettings(maxPictureSize: Int, pictureCode: Int): CameraSettings =
    remember { CameraSettings(maxPictureSize, pictureCode) }
