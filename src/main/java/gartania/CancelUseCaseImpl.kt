/*
 * Cancels a capture by writing back each fetched image's own retry flag for the given mode, then
 * syncing receipts and cancelling receipt sync.
 */
package gartania

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository

class CancelUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository
) : FlashLightUseCase {
    override suspend fun invoke(isLongReceiptModeEnabled: Boolean) {
        val receiptImages = receiptImageRepository.fetchReceiptImages(isLongReceiptModeEnabled)
        for (receiptImage in receiptImages) {
            val imageIndex = receiptImage.imageIndex
            val isRetryFromConfirmation = receiptImage.isRetryFromConfirmation
            receiptImageRepository.updateReceiptImageFlag(imageIndex, isRetryFromConfirmation)
        }
        // When no images are fetched, the loop does nothing and only these two calls run, in this
        // order, after all flag writes.
        receiptInfoRepository.syncReceipts()
        receiptInfoRepository.cancelReceiptSync()
    }
}
