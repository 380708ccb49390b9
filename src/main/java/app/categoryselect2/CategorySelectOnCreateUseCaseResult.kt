/*
 * One emission for the category select screen: history rows, the open-history flag and all
 * categories.
 */
package app.categoryselect2

import jp.cyrinix.code.model.purchase.SpendingCategory

data class CategorySelectOnCreateUseCaseResult(
    val histories: List<HistoryCategory>,
    val shouldOpenHistory: Boolean,
    val categories: List<SpendingCategory>,
)
