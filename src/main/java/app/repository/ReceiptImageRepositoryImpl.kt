/*
 * Turns stored receipt-image rows from the settings store, optionally filtered by a sharing flag,
 * into ReceiptImage models. It also deletes image files through the credential store. File
 * deletion always goes through deleteImageFile, which skips non-file URLs.
 */
package app.repository

import analytics.UriParser
import app.data.local.CredentialStore
import app.data.local.SettingsStore
import app.db.entity.LocalReceiptImage
import jp.cyrinix.code.model.purchase.ReceiptImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiptImageRepositoryImpl(
    private val localDataStore: SettingsStore,
    private val imageFileLocalDataStore: CredentialStore,
    private val uriParser: UriParser
) : ReceiptImageRepository {

    override suspend fun clearReceiptImages() {
        localDataStore.clearSettings()
        imageFileLocalDataStore.refreshToken()
    }

    override suspend fun countReceiptImages(sharing: Boolean): Int = localDataStore.getSettingCount(sharing)

    /**
     * Each row's imageIndex, imageUrl and retry become the model's three constructor arguments in
     * that order. The mapped list is re-emitted whenever the store's flow emits.
     */
    override fun observeReceiptImages(sharing: Boolean): Flow<List<ReceiptImage>> = localDataStore.observeSettings(sharing).map { list -> list.map { ReceiptImage(it.imageIndex, it.imageUrl, it.retry) } }

    override suspend fun fetchReceiptImages(sharing: Boolean): List<ReceiptImage> = localDataStore.loadSettings(sharing).map { ReceiptImage(it.imageIndex, it.imageUrl, it.retry) }

    override suspend fun uploadReceiptImages() {
        // The file behind each listed row's URL is deleted in list order.
        val settings = localDataStore.listSettings()
        settings.forEach {
            deleteImageFile(it.imageUrl)
        }
    }

    override fun getReceiptImageUrl(): String =
        imageFileLocalDataStore.getAccessToken()

    override suspend fun deleteReceiptImage(receiptImage: ReceiptImage) {
        // The new row is built with 0L as its first value and the model's three fields after it.
        localDataStore.saveSetting(LocalReceiptImage(0L, receiptImage.imageIndex, receiptImage.imageUrl, receiptImage.isRetryFromConfirmation))
    }

    override suspend fun updateReceiptImageFlag(repaired: Int, sharing: Boolean) {
        // When the store returns null, no file is deleted.
        val imageUrl = localDataStore.getSettingLabel(repaired, sharing)
        imageUrl?.let { deleteImageFile(it) }
    }

    // Only local files are removed, together with their derived ".show.jpg" and ".thumbnail.jpg" copies.
    private suspend fun deleteImageFile(
        imageUrl: String
    ) {
        if (uriParser.scheme(imageUrl) == "file") {
            // If the parsed path is /a/b.jpg, then /a/b.jpg, /a/b.jpg.show.jpg and
            // /a/b.jpg.thumbnail.jpg are removed in that order.
            val path = uriParser.path(imageUrl)
            imageFileLocalDataStore.removeToken(path)
            imageFileLocalDataStore.removeToken("$path.show.jpg")
            imageFileLocalDataStore.removeToken("$path.thumbnail.jpg")
        }
    }
}
