package jp.cyrinix.code.api.response.summary

/**
 * サマリー詳細の中身を扱うデータクラス.
 *
 * @property purchases 購入履歴.
 */
data class SummaryDetailsContents(
    val purchases: List<SummaryDetailsPurchase>
)
