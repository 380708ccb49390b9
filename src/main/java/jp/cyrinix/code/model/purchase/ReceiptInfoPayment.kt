package jp.cyrinix.code.model.purchase

/**
 * 支払い方法
 *
 * @property type 支払い種別
 * @property price 出しお金
 */
data class ReceiptInfoPayment(
    val type: String,
    val price:Int
)
