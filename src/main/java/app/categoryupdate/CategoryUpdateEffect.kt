/*
 * Carries the item ids and category chosen for a bulk assignment.
 */
package app.categoryupdate

import jp.cyrinix.code.model.purchase.SpendingCategory

sealed class CategoryUpdateEffect {
    data class Success(
        val ids: Set<Long>,
        val category: SpendingCategory,
    ) : CategoryUpdateEffect()
}
