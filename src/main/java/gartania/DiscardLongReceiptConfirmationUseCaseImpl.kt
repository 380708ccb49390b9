/*
 * Confirms a long-receipt discard by writing back each fetched image's own retry flag for the
 * given mode, then syncing receipts and switching long-receipt mode off.
 */
package gartania

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository

class DiscardLongReceiptConfirmationUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository
) : LongReceiptModeUseCase {
    override suspend fun invoke(isLongReceiptModeEnabled: Boolean) {
        val receiptImages = receiptImageRepository.fetchReceiptImages(isLongReceiptModeEnabled)
        for (receiptImage in receiptImages) {
            val imageIndex = receiptImage.imageIndex
            val isRetryFromConfirmation = receiptImage.isRetryFromConfirmation
            receiptImageRepository.updateReceiptImageFlag(imageIndex, isRetryFromConfirmation)
        }
        receiptInfoRepository.syncReceipts()
        // Unlike a plain toggle, this disables the mode without checking the image count, because
        // the user has already confirmed the discard.
        receiptInfoRepository.setReceiptEnabled(false)
    }
}
