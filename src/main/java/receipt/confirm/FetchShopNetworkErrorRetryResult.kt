package receipt.confirm

import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary

/**
 * FetchShopNetworkErrorダイアログのリトライボタン押下時のUseCase返却結果。
 *
 * リトライが成功して処理が進んだ場合（[ReceiptAnalyzeCompleted]）と、
 * 再びタイムアウトが発生した場合（[FetchShopNetworkError]）の2択を表現する。
 */
sealed class FetchShopNetworkErrorRetryResult {

    /**
     * リトライがタイムアウトにより失敗したことを表す。
     *
     * UseCaseは [ProcessAfterReceiptAnalyzeUseCaseHelper] からの返却ではなく、
     * 引数 [receiptPhoneNumber] / [receiptInfoSummary] / [isGartaNiaContinuable] を
     * このResultに詰めて返す。
     *
     * @property receiptPhoneNumber 領収書の電話番号
     * @property receiptInfoSummary 解析済みの領収書概要
     * @property isGartaNiaContinuable 領収書を追加撮影できるか
     */
    data class FetchShopNetworkError(
        val receiptPhoneNumber: String,
        val receiptInfoSummary: ReceiptInfoSummary,
        val isGartaNiaContinuable: Boolean,
    ) : FetchShopNetworkErrorRetryResult()

    /**
     * リトライが成功し、その後の処理が完了したことを表す。
     *
     * @property receiptAnalyzeResult 領収書の解析結果
     * @property isGartaNiaContinuable 領収書を追加撮影できるか。
     */
    data class ReceiptAnalyzeCompleted(
        val receiptAnalyzeResult: ReceiptAnalyzeResult,
        val isGartaNiaContinuable: Boolean,
    ) : FetchShopNetworkErrorRetryResult()
}
