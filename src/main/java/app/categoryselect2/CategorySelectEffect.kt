/*
 * One-off results of a category choice: pick a level-three category, finish with a category, or
 * adjust sorting.
 */
package app.categoryselect2

import jp.cyrinix.code.model.purchase.SpendingCategory

sealed interface CategorySelectEffect {
    data class NeedsSelectLv3Category(val category: SpendingCategory) : CategorySelectEffect

    data class FinishWithCategory(val category: SpendingCategory) : CategorySelectEffect

    data class ForSortAdjustment(val category: SpendingCategory) : CategorySelectEffect
}
