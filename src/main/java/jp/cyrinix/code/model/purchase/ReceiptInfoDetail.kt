package jp.cyrinix.code.model.purchase

/**
 * レシート内の購入明細
 *
 * @property id レシートの並び順
 * @property receiptName レシートに印字されている商品名
 * @property janCode JAN
 * @property quantity 数量
 * @property price 購入額
 * @property unitPrice 単価
 * @property priceMatch レシート内の価格の整合性
 */
data class ReceiptInfoDetail(
    val id: Long,
    val receiptName: String,
    val janCode: String,
    val quantity: Int,
    val price: Int,
    val unitPrice: Int,
    val priceMatch: Boolean
)
