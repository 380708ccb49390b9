package analytics

/**
 * Turns a captured still into the JPEG the app stores, and makes smaller copies of it.
 */
interface StillImageProcessor {
    fun process(data: ByteArray, backSide: Boolean, width: Int): ByteArray

    fun resize(data: ByteArray, maxSize: Int): ByteArray
}
