/*
 * One update item; id is nullable, while the price and category fields are non-null.
 */
package jp.cyrinix.code.api.request.purchase

data class PurchaseUpdateRequestItem(
    val id: Long?,
    val enrolledPrice: Int,
    val categoryOrigin: String,
    val categoryId: Long
)
