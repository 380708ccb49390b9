package app.data.local

/**
 * Image files of purchases, reviews and receipts in the app's files directory.
 */
interface ImageFileLocalDataStore {
    fun createPurchaseImagePath(): String
    fun createReviewImagePath(): String
    fun createReceiptImagePath(): String
    suspend fun loadImage(key: String): ByteArray?
    suspend fun deleteImage(key: String)
    suspend fun clearReceiptImages()
    suspend fun clearPurchaseImage()
    suspend fun clearReviewImage()
    suspend fun saveImage(path: String, bytes: ByteArray)
}
