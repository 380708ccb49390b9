package jp.cyrinix.code.api.response.barcode

/**
 * @property id 商品を識別するIDです。
 * @property averageScore 点数の平均。
 * @property makerName メーカーの名前。
 * @property image 画像URL。
 * @property createdAt 作成日時。
 * @property commodityRefID 商品を識別する値です。
 * @property datableType カタログのタイプです。
 */
data class CommodityResponse(
    val id: Long,
    val averageScore: Double?,
    val commodityRefID: Long,
    val createdAt: String,
    val datableType: String,
    val image: String?,
    val makerName: String?,
    val name: String,
    val possibleNames: List<String>?
)
