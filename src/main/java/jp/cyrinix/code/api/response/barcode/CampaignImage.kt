package jp.cyrinix.code.api.response.barcode

/**
 * キャンペーンの画像情報。
 * @property image_type_id 画像種類を表すid。
 * @property uri 画像を取得できるURI。
 */
data class CampaignImage(
    val image_type_id: Int,
    var uri: String
)
