package jp.cyrinix.code.model.purchase

/**
 * ショップ/企業情報
 *
 * @property id 企業/店舗 ID
 * @property phoneNumber 企業/店舗の電話番号
 * @property name 企業/店舗名
 * @property channelId チャンネルの ID
 */
data class Shop(
    val id: Long,
    val phoneNumber: String,
    val name: String,
    val channelId: Long
)
