/*
 * A line without a commodity id, whose category fields may be null, flagged by adjustment.
 */
package jp.cyrinix.code.api.request.purchase

data class PurchaseRequestNonItem(
    val quantity: Int,
    val enrolledPrice: Int,
    val categoryOrigin: String?,
    val categoryId: Long?,
    val adjustment: Boolean,
)
