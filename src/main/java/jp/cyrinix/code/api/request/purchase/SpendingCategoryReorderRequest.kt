/*
 * Wraps a list of category reorder entries, keeping their given order.
 */
package jp.cyrinix.code.api.request.purchase

data class SpendingCategoryReorderRequest(
    val categories: List<SpendingCategoryReorderRequestItem>
)
