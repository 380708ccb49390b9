/*
 * Holds the point card data that ReceiptInfo carries in its nullable point field.
 */
package jp.cyrinix.code.model.purchase

data class ReceiptInfoPoint(
    val cardType: String,
    val cardNum: String,
    val availablePoint: Int
)
