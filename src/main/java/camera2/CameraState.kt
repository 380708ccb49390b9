package camera2

/** A camera preview's capture state: the picture kind it takes, capture requests and the flash. */
interface CameraState {
    val pictureCode: Int

    /** The longest side, in pixels, that a taken picture is stored with. */
    val maxLongSide: Int get() = 3840

    /** The kind of picture a preview takes: its code for the capture and for the camera. */
    enum class PictureType(val pictureCode: Int, val cameraCode: Int) {
        RECEIPT(0, 0),
    }

    fun startCapture()

    fun updateFlash(enabled: Boolean)
}
