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
    // The names the category select reads the state by.
    val isLoaded: Boolean get() = isInitialized
    /** Raised while a tap is handled, so the list is not rebuilt under it. */
    val isLoading: Boolean get() = shouldNotUpdateItems
    val isHistoryEnabled: Boolean get() = enableHistory
    val isHistoryOpened: Boolean get() = shouldOpenHistory
    /** A parent category lists its children while it is selectable (has children, is a default one, not closed). */
    fun isOpened(category: SpendingCategory): Boolean = isSelectableCategory(category)

    fun isSelectableCategory(category: SpendingCategory): Boolean =
        category.children.isNotEmpty() && category.isDefault() && !closedCategoryIds.contains(category.id)
}
