package jp.cyrinix.code.model.purchase

import java.util.Date

/**
 * レシートの購入履歴一覧表示用
 */
data class ReceiptInfoSummary(
    val receiptIndex: Int,
    val success: Boolean,
    val unsupported: Boolean,
    val tel: String?,
    val date: Date?,
    val time: Boolean,
    val total: Int?
) {
    /**
     * レシートの取得に失敗したか
     */
    val isAllFailed = !unsupported && tel == null && date == null && total == null
}
