package analytics

import android.graphics.Bitmap

/**
 * Turns a captured still into the JPEG the app stores, and makes smaller copies of it.
 */
interface StillImageProcessor {
    fun process(data: ByteArray, backSide: Boolean, width: Int): ByteArray

    fun resize(data: ByteArray, maxSize: Int): ByteArray

    suspend fun bitmapToJpeg(bitmap: Bitmap): ByteArray

    suspend fun decodeToBitmap(bytes: ByteArray, size: Int): Bitmap
}
