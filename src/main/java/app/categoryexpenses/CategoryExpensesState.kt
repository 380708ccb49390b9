/*
 * Immutable snapshot of the category expenses screen: a loading flag and the loaded purchases.
 */
package app.categoryexpenses

import jp.cyrinix.code.model.summary.SummaryPurchase

data class CategoryExpensesState(
    val isLoading: Boolean = false,
    val purchases: List<SummaryPurchase> = emptyList()
)
