package receipt.confirm

import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary

/**
 * Receipt Confirm イベント
 *
 */
sealed class LanleBexEvent {

    /**
     * FetchShop ネットワークエラー
     *
     * @property receiptPhoneNumber レシート電話番号
     * @property receiptInfoSummary レシート情報の集計
     * @property isGartaNiaContinuable レシートキャプチャが連続にチェックされているか
     */
    data class FetchShopNetworkError(
        val receiptPhoneNumber: String,
        val receiptInfoSummary: ReceiptInfoSummary,
        val isGartaNiaContinuable: Boolean
    ) : LanleBexEvent()

    /**
     * レシート解析 完了イベント
     *
     * @property receiptAnalyzeResult レシート解析結果
     * @property isGartaNiaContinuable レシートキャプチャが連続にチェックされているか
     */
    data class ReceiptAnalyzeCompleted(
        val receiptAnalyzeResult: ReceiptAnalyzeResult,
        val isGartaNiaContinuable: Boolean,
    ) : LanleBexEvent()

    /**
     * レシート解析 失敗イベント
     *
     * @property receiptAnalyzeResult レシート解析結果
     * @property isGartaNiaContinuable レシートキャプチャが連続にチェックされているか
     */
    data class ReceiptAnalyzeFailed(
        val receiptAnalyzeResult: ReceiptAnalyzeResult,
        val isGartaNiaContinuable: Boolean,
    ) : LanleBexEvent()

    /**
     * Idle
     */
    object Idle : LanleBexEvent()
}
