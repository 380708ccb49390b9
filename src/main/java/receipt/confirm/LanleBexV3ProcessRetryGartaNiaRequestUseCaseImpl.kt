/*
 * Handles a retake request: when more than one receipt image is counted, it refuses with
 * TooManyRetries; otherwise it updates image 0's flag, syncs receipts, logs a "retry" receiptFine
 * event from summary 0 if one exists, reloads receipts and returns Completed.
 */
package receipt.confirm

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository

class LanleBexV3ProcessRetryGartaNiaRequestUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val sendReceiptFineFAEventUseCaseHelper: SendReceiptFineFAEventUseCaseHelper,
) : ProcessRetryGartaNiaUseCase {
    override suspend fun execute(
        shopName: String?,
        retryFlag: Boolean,
    ): ProcessRetryResult {
        // A count of 2 or more stops here with no flag update, sync or event.
        if (receiptImageRepository.countReceiptImages(retryFlag) > 1) {
            return ProcessRetryResult.TooManyRetries
        } else {
            receiptImageRepository.updateReceiptImageFlag(0, retryFlag)
            receiptInfoRepository.syncReceipts()
            // With no summary at index 0, no event is sent, but the reload below still runs.
            receiptInfoRepository.getReceiptSummaries(0).firstOrNull()?.let {
                sendReceiptFineFAEventUseCaseHelper.sendReceiptFineEvent(
                    shopName,
                    it.date,
                    it.time,
                    it.tel,
                    it.total,
                    "retry",
                )
            }
            // The retaken still's summary goes with it, as the analyze-failed dialog's retry does.
            receiptInfoRepository.reloadReceipts()
        }
        return ProcessRetryResult.Completed
    }
}
