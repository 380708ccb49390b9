/*
 * Handles the retry choice on the confirm screen. It sends a "retry" event for the last receipt
 * summary when one exists, then copies each stored image's retry-from-confirmation value into its
 * image flag. Finally it syncs and refreshes the receipt repository. The flag updates and
 * repository calls run even when no summary was found.
 */
package receipt.confirm

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository

/**
 * Receipt Confirm 画面　レシート再試行オプション UseCase実装クラス
 */
class ReceiptRetryOptionsUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val sendReceiptFineFaEventUseCaseHelper: SendReceiptFineFAEventUseCaseHelper,
) : ReceiptRetryOptionsUseCase {

    override suspend operator fun invoke(
        receiptPhoneNumber: String?,
        isGartaNiaContinuable: Boolean
    ) {
        // レシートの最後の ID を取得
        val indexOfLastImage = receiptImageRepository
            .countReceiptImages(isGartaNiaContinuable) - 1

        // レシートの最後の情報を取得
        val lastReceiptInfoSummary = receiptInfoRepository
            .getReceiptSummaries(indexOfLastImage)
            .firstOrNull()

        // FA イベント送信
        lastReceiptInfoSummary?.let {
            sendReceiptFineFaEventUseCaseHelper(
                receiptPhoneNumber = receiptPhoneNumber,
                date = lastReceiptInfoSummary.date,
                hhmm = lastReceiptInfoSummary.time,
                tel = lastReceiptInfoSummary.tel,
                total = lastReceiptInfoSummary.total,
                eventType = "retry",
            )
        }

        // リトライフラグ処理
        val images = receiptImageRepository.fetchReceiptImages(isGartaNiaContinuable)
        // Images are fetched with the same continuation flag that was used to count them, so only
        // that set of images gets its flag updated.
        images.forEach {
            receiptImageRepository.updateReceiptImageFlag(it.imageIndex, it.isRetryFromConfirmation)
        }
        receiptInfoRepository.syncReceipts()
        // Every still is retaken, so no summary of theirs stands.
        receiptInfoRepository.refreshReceipts()
    }

    companion object
}
