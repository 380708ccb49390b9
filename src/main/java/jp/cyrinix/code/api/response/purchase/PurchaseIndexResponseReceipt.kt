/*
 * Receipt made up only of a list of its images, which may be empty.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseReceipt(
    val images: List<PurchaseIndexResponseReceiptImage>
)
