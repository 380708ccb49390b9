/*
 * Holds a purchase update: nullable id and category fields, price, adjustment flag.
 */
package jp.cyrinix.code.api.request.purchase

data class PurchaseUpdateRequestNonItem(
    val id: Long?,
    val enrolledPrice: Int,
    val categoryOrigin : String?,
    val categoryId: Long?,
    val adjustment: Boolean
)
