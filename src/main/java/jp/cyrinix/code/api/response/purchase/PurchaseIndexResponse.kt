/*
 * Holds a purchase index result as a list of PurchaseIndexResponseContents entries.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponse(
        val contents: List<PurchaseIndexResponseContents>
)
