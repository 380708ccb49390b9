package camera

/**
 * Width and height of a camera preview, picture or viewfinder, in pixels.
 */
data class CameraSize(@JvmField val width: Int, @JvmField val height: Int)
