/*
 * Actions the category select screen sends, each carrying the chosen category or the list of
 * closed category ids.
 */
package app.categoryselect2

import jp.cyrinix.code.model.purchase.SpendingCategory

sealed interface CategorySelectAction {
    data class FinishWithCategory(val category: SpendingCategory) : CategorySelectAction

    data class ForSortAdjustment(val category: SpendingCategory) : CategorySelectAction

    data class UpdateClosedCategoryIds(val ids: List<Long>) : CategorySelectAction
}
