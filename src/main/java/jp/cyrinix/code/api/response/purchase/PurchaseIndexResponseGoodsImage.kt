/*
 * Holds one goods image as a single non-null URL string.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseGoodsImage(
    val url: String,
)
