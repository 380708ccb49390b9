/*
 * Handles a retry on the last receipt image: it flags the newest image, sends a retry event built
 * from the first summary stored under that image's index, then syncs and reloads receipts.
 */
package receipt.confirm

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository

class ReceiptRetryOptionsLastButtonUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val sendReceiptFineFAEventUseCaseHelper: SendReceiptFineFAEventUseCaseHelper
) : LanleBexRetryUseCase {

    companion object {

        private const val RETRY = "retry"

    }

    override suspend fun execute(code: String?, isConversationActive: Boolean) {
        val count = receiptImageRepository.countReceiptImages(isConversationActive)
        // Index count - 1 is the newest image, so three images give index 2; with no images the
        // index becomes -1.
        receiptImageRepository.updateReceiptImageFlag(count - 1, isConversationActive)

        val summaries = receiptInfoRepository.getReceiptSummaries(count - 1)
        // If no summary exists for that index, no event is sent, but the sync and reload still
        // run.
        summaries.firstOrNull()?.also {
            sendReceiptFineFAEventUseCaseHelper.sendReceiptFineEvent(
                code,
                it.date,
                it.time,
                it.tel,
                it.total,
                RETRY
            )
        }

        receiptInfoRepository.syncReceipts()
        // The last still's summary, the latest written, goes with it.
        receiptInfoRepository.reloadReceipts()
    }


}
