package jp.cyrinix.code.api.response.summary

/**
 * サマリー詳細の中のPurchaseの中のnonItemを扱うデータクラス.
 *
 * @property enrolledPrice nonItemの金額.
 */
data class SummaryDetailsNonItem(
    val enrolledPrice: Int
)
