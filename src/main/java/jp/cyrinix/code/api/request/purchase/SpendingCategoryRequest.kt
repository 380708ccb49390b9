/*
 * Carries a category's name with icon and color ids, none nullable.
 */
package jp.cyrinix.code.api.request.purchase

data class SpendingCategoryRequest(
    val name: String,
    val icon_id: Long,
    val color_id: Long
)
