package app.categoryselect

import app.categoryselect2.HistoryCategory
import jp.cyrinix.code.model.purchase.SpendingCategory

data class CategorySelectState(
    val isInitialized: Boolean = false,
    val shouldNotUpdateItems: Boolean = false,
    val histories: List<HistoryCategory> = emptyList(),
    val shouldOpenHistory: Boolean = true,
    val categories: List<SpendingCategory> = emptyList(),
    val closedCategoryIds: List<Long> = emptyList(),
    val enableHistory: Boolean = true,
) {
    /**
     * Needs all three: children, isDefault and not closed. A category without children is never
     * selectable, whatever its other flags.
     */
    fun isSelectableCategory(category: SpendingCategory): Boolean =
        category.children.isNotEmpty() && category.isDefault() && !closedCategoryIds.contains(category.id)
}
