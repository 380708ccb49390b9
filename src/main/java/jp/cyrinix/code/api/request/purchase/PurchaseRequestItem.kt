/*
 * One commodity line: id, quantity and enrolled price, with required category origin and id.
 */
package jp.cyrinix.code.api.request.purchase

data class PurchaseRequestItem(
    val commodityId: Long,
    val quantity: Int,
    val enrolledPrice: Int,
    val categoryOrigin: String,
    val categoryId: Long,
)
