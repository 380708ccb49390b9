package camera2

/** A camera preview's capture state: the picture kind it takes, capture requests and the flash. */
interface CameraState {
    val pictureCode: Int

    fun startCapture()

    fun updateFlash(enabled: Boolean)
}
