/*
 * Holds capture and flash flags in Compose state, so composables that read isCapturing or
 * isFlashEnabled recompose when they change. startCapture sets the capture flag, and stopCapture
 * clears it. updateFlash sets the flash flag.
 */
package camera2

import androidx.camera.core.ImageCapture
import androidx.compose.runtime.mutableStateOf

class CameraStateImpl(
    override val pictureCode: Int,
) : CameraState {
    /**
     * Built once per instance with the builder's defaults.
     */
    val imageCapture: ImageCapture = ImageCapture.Builder().build()
    private val capturing = mutableStateOf(false)
    private fun setCapturing(enabled: Boolean) {
        capturing.value = enabled
    }
    override fun startCapture() {
        setCapturing(enabled = true)
    }
    val isCapturing get() = capturing.value
    fun stopCapture() {
        setCapturing(false)
    }
    private val flashEnabled = mutableStateOf(false)
    private fun setFlashEnabled(enabled: Boolean) {
        flashEnabled.value = enabled
    }
    override fun updateFlash(enabled: Boolean) {
        setFlashEnabled(enabled)
    }
    val isFlashEnabled get() = flashEnabled.value
}
