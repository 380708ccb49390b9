/*
 * Reruns the after-analysis step when the user presses retry on the shop-fetch network error
 * dialog, and turns the outcome into a FetchShopNetworkErrorRetryResult. The helper gets only the
 * phone number and the summary. The continuable flag is passed through unchanged into either
 * result.
 */
package receipt.confirm

import api.ApiTimeoutException
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary

/**
 * [LanleBexV3OnFetchShopNetworkErrorDialogRetryButtonClickUseCase] の実装。
 *
 * FetchShopNetworkErrorダイアログのリトライボタン押下時に実行され、領収書解析後の処理を再実行する。
 *
 * 処理フロー:
 * 1. [ProcessAfterReceiptAnalyzeUseCaseHelper.execute] を再実行する
 * 2. [ApiTimeoutException] が発生した場合は引数を [FetchShopNetworkErrorRetryResult.FetchShopNetworkError] に詰めて返す
 *
 * @param processAfterReceiptAnalyzeUseCaseHelper 領収書解析後の処理を担うhelper
 */
class LanleBexV3OnFetchShopNetworkErrorDialogRetryButtonClickUseCaseImpl(
    private val processAfterReceiptAnalyzeUseCaseHelper: ProcessAfterReceiptAnalyzeUseCaseHelper,
) : LanleBexV3OnFetchShopNetworkErrorDialogRetryButtonClickUseCase {

    override suspend fun execute(
        receiptPhoneNumber: String,
        receiptInfoSummary: ReceiptInfoSummary,
        isGartaNiaContinuable: Boolean,
    ): FetchShopNetworkErrorRetryResult {
        // An ApiTimeoutException from the helper becomes a result that holds the same three
        // arguments, so the dialog can be shown again and retried with identical input. Any other
        // exception propagates to the caller.
        try {
            val processResult = processAfterReceiptAnalyzeUseCaseHelper.execute(
                receiptPhoneNumber = receiptPhoneNumber,
                receiptInfoSummary = receiptInfoSummary,
            )
            return FetchShopNetworkErrorRetryResult.ReceiptAnalyzeCompleted(
                receiptAnalyzeResult = processResult.receiptAnalyzeResult,
                isGartaNiaContinuable = isGartaNiaContinuable,
            )
        } catch (_: ApiTimeoutException) {
            return FetchShopNetworkErrorRetryResult.FetchShopNetworkError(
                receiptPhoneNumber = receiptPhoneNumber,
                receiptInfoSummary = receiptInfoSummary,
                isGartaNiaContinuable = isGartaNiaContinuable,
            )
        }
    }
}
