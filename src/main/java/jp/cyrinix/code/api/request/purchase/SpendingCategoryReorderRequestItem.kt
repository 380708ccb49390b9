/*
 * Pairs a category id with a type string for one reorder entry.
 */
package jp.cyrinix.code.api.request.purchase

data class SpendingCategoryReorderRequestItem(
    val categoryId: Long,
    val categoryType: String
)
