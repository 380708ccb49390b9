package app.categoryselect2

import jp.cyrinix.code.model.purchase.SpendingCategory

/**
 * category is either the first ancestor or iconCategory, depending on useFirstAsIcon.
 */
data class HistoryCategory(val category: SpendingCategory, val iconCategory: SpendingCategory, val ancestors: List<SpendingCategory>) {
    // What the category select's history row shows.
    val title: String get() = category.name
    val path: List<SpendingCategory> get() = ancestors
}
