/*
 * One point entry on a receipt: a brand, an identifier and available points.
 */
package jp.cyrinix.code.api.request.purchase

data class PurchaseRequestReceiptInfoPoint(
    val brand: String,
    val identifier: String,
    val availablePoint: Int
)
