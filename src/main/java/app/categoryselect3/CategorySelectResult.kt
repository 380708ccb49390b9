/*
 * The one-shot result a category selection screen publishes, carrying the chosen category.
 */
package app.categoryselect3

import jp.cyrinix.code.model.purchase.SpendingCategory

sealed class CategorySelectResult {
    data class Success(val category: SpendingCategory) : CategorySelectResult()
}
