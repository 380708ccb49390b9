package analytics

import android.graphics.Bitmap

/**
 * Turns a captured still into the JPEG the app stores, and makes smaller copies of it.
 */
interface StillImageProcessor {
    suspend fun shrink(bytes: ByteArray, maxSide: Int, quality: Int): ByteArray

    suspend fun processToJpeg(bytes: ByteArray, rotate: Boolean, size: Int): ByteArray

    suspend fun bitmapToJpeg(bitmap: Bitmap): ByteArray

    suspend fun decodeToBitmap(bytes: ByteArray, size: Int): Bitmap
}
