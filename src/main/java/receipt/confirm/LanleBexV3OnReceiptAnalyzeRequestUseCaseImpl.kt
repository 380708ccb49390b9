/*
 * Reads every stored receipt image in one call, builds a summary stamped with the current time,
 * and maps the outcome to a LanleBexEvent for the screen. A result judged not to be a receipt is
 * saved as a draft and may end early as Idle. Otherwise the receipt is saved and the
 * after-analysis helper runs. A timeout from the helper becomes FetchShopNetworkError.
 */
package receipt.confirm

import analytics.CurrentTimeGetter
import analytics.ReceiptReader
import api.ApiTimeoutException
import app.mapper.ReceiptMapper
import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import java.util.Date

internal class LanleBexV3OnReceiptAnalyzeRequestUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val receiptReader: ReceiptReader,
    private val currentTimeGetter: CurrentTimeGetter,
    private val processAfterReceiptAnalyzeUseCaseHelper: ProcessAfterReceiptAnalyzeUseCaseHelper,
) : LanleBexV3OnReceiptAnalyzeRequestUseCase {

    override suspend fun execute(isGartaNiaContinuable: Boolean): LanleBexEvent {
        val receiptImageUrls = receiptImageRepository.fetchReceiptImages(isGartaNiaContinuable)
        val receiptReaderResult = receiptReader.read(imagePaths = receiptImageUrls.map { it.imageUrl })
        // receiptIndex is the index of the last image, so three images give 2 and an empty list
        // gives -1.
        val receiptSummary = ReceiptMapper.toReceiptSummary(
            receiptIndex = receiptImageUrls.lastIndex,
            unsupported = false,
            receiptInfo = receiptReaderResult.receiptInfo,
            now = Date(currentTimeGetter.currentTimeMillis()),
        )

        // 領収書と判定されたか、いずれかの画像の解析が成功していれば領収書として扱う
        val isReceipt = receiptReaderResult.isReceipt || !receiptSummary.isAllFailed

        // A non-receipt when more than one receipt is counted falls through, so it is still saved
        // and processed and ends as ReceiptAnalyzeFailed.
        if (!isReceipt) {
            receiptInfoRepository.saveReceiptDraft()

            // 領収書が1件のみの場合は画像フラグを更新して終了する
            if (receiptInfoRepository.getReceiptCount() == 1) {
                receiptImageRepository.updateReceiptImageFlag(0, isGartaNiaContinuable)
                return LanleBexEvent.Idle
            }
        }

        if (receiptImageUrls.size > 1) {
            receiptInfoRepository.syncReceipts()
        }
        receiptInfoRepository.saveReceipt(receiptReaderResult.receiptInfo)

        // Adding more photos stays possible only while a receipt is pending and fewer than 10
        // images exist. For example, 9 images with a pending receipt give true, and 10 give false.
        val isContinuable = receiptInfoRepository.hasPendingReceipt() && receiptImageUrls.size < 10
        val receiptPhoneNumber = receiptReaderResult.receiptInfo.phoneNumber
        try {
            val processResult = processAfterReceiptAnalyzeUseCaseHelper.execute(
                receiptPhoneNumber = receiptPhoneNumber,
                receiptInfoSummary = receiptSummary,
            )
            return if (isReceipt) {
                LanleBexEvent.ReceiptAnalyzeCompleted(
                    receiptAnalyzeResult = processResult.receiptAnalyzeResult,
                    isGartaNiaContinuable = isContinuable,
                )
            } else {
                LanleBexEvent.ReceiptAnalyzeFailed(
                    receiptAnalyzeResult = processResult.receiptAnalyzeResult,
                    isGartaNiaContinuable = isContinuable,
                )
            }
        } catch (_: ApiTimeoutException) {
            // The phone number and summary are returned so the retry use case can rerun the helper
            // with the same input.
            return LanleBexEvent.FetchShopNetworkError(
                receiptPhoneNumber = receiptPhoneNumber,
                receiptInfoSummary = receiptSummary,
                isGartaNiaContinuable = isContinuable,
            )
        }
    }
}
