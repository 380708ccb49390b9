package jp.cyrinix.code.api.response.summary

/**
 * サマリー詳細の中のPurchaseの中のItemを扱うデータクラス.
 *
 * @property enrolledPrice 商品の価格（金額）.
 * @property commodity Commodity.
 * @see SummaryDetailsCommodity
 */
data class SummaryDetailsItem(
    val enrolledPrice: Int,
    val commodity: SummaryDetailsCommodity
)
