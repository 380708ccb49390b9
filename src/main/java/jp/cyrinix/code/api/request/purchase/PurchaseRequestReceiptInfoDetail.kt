/*
 * One receipt line with its name, janCode, quantity and two prices.
 */
package jp.cyrinix.code.api.request.purchase

data class PurchaseRequestReceiptInfoDetail(
    val receiptName: String,
    val janCode: String,
    val quantity: Int,
    val price: Int,
    val unitPrice: Int
)
