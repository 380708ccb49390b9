/*
 * One receipt payment entry, pairing a brand with a price.
 */
package jp.cyrinix.code.api.request.purchase

data class PurchaseRequestReceiptInfoPayment(
    val brand: String,
    val price: Int
)
