/*
 * Sends a "longReceipt" event for the newest receipt capture. It counts the stored images for the
 * continuation flag and reads the summary at the last index. It then passes the caller's phone
 * number with that summary's date, time, tel and total to the event helper.
 */
package receipt.confirm

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository

/**
 * Receipt Confirm 画面　レシートキャプチャ連続 UseCase実装クラス
 */
class GartaNiaContinuationUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val sendReceiptFineFaEventUseCaseHelper: SendReceiptFineFAEventUseCaseHelper,
) : GartaNiaContinuationUseCase {

    /**
     * With zero images the index becomes -1. If no summary comes back, the method returns without
     * sending anything.
     */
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
            .firstOrNull() ?: return

        // FA イベント送信
        sendReceiptFineFaEventUseCaseHelper(
            receiptPhoneNumber = receiptPhoneNumber,
            date = lastReceiptInfoSummary.date,
            hhmm = lastReceiptInfoSummary.time,
            tel = lastReceiptInfoSummary.tel,
            total = lastReceiptInfoSummary.total,
            eventType = "longReceipt",
        )
    }

    companion object
}
