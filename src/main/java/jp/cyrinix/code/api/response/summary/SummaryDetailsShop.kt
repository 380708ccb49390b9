package jp.cyrinix.code.api.response.summary

/**
 * サマリー詳細の中のPurchaseの中のshopを扱うデータクラス.
 *
 * @property name shopの店名.
 */
data class SummaryDetailsShop(
    val name: String
)
