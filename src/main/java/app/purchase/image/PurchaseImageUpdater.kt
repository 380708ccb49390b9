/*
 * Attaches an image to the stored purchase. updateFromUri reads the bytes behind a Uri, shrinks
 * them with the arguments 720 and 85, and saves the result under a name taken from getToken. It
 * then hands that name to updateFromFileName, which passes deletePurchase a copy of the purchase
 * that points at the file.
 */
package app.purchase.image

import analytics.ContentReader
import analytics.StillImageProcessor
import android.net.Uri
import app.repository.FileStorage
import app.repository.PurchaseRepository
import app.repository.TokenProvider

class PurchaseImageUpdater(
    private val purchaseRepository: PurchaseRepository,
    private val contentReader: ContentReader,
    private val stillImageProcessor: StillImageProcessor,
    private val purchaseImageRepository: TokenProvider,
    private val imageRepository: FileStorage
) : PurchaseImageUpdateUseCase{
    override suspend fun updateFromUri(uri: Uri) {
        val bytes =
            contentReader.readBytes(uri)
        val resizedData = stillImageProcessor.shrink(bytes, 720, 85)
        val fileName = purchaseImageRepository.getToken()
        imageRepository.saveFile(fileName, resizedData)

        updateFromFileName(fileName)
    }
    override suspend fun updateFromFileName(fileName: String) {
        val purchase = purchaseRepository.get()
        val newPurchase = purchase.copy(purchaseImage = "file://$fileName")
        purchaseRepository.deletePurchase(newPurchase)
    }

    companion object
}
