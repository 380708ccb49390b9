/*
 * One receipt image, carried as a single non-null URL string.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseReceiptImage(
    val url: String,
)
