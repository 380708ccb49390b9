package jp.cyrinix.code.api.response.summary

/**
 * サマリー詳細の中のCommodityを扱うデータクラス.
 *
 * @property name Commodityの名前.
 */
data class SummaryDetailsCommodity(
    val name: String
)
