/*
 * Shop record holding only a non-null name string.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseShop(
    val name: String,
)
