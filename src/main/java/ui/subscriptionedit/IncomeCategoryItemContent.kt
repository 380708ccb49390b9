/*
 * Shows the income category row in a lazy list. It feeds IncomeCategory with the current category
 * and the list from SubscriptionEditState, and turns a pick into a SetIncomeCategory action.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState

@Suppress("FunctionName")
class IncomeCategoryItemContent(
    private val enabled: Boolean,
    private val state: SubscriptionEditState,
    private val onAction: (SubscriptionEditAction) -> Unit
) {
    /**
     * With an expression body, the return type is whatever onAction returns, which is Unit.
     */
    fun selectIncomeCategory(
        onAction: (SubscriptionEditAction) -> Unit,
        category: IncomeV2Category
    ) = onAction(SubscriptionEditAction.SetIncomeCategory(category))

    @Composable
    fun LazyItemScope.Content() {
        // The row is disabled if either the constructor flag or state.isIncomeEnabled() is false.
        val enabled = enabled && state.isIncomeEnabled()
        val incomeCategory = state.form.incomeCategory
        // Loaded on every recomposition from the state passed in at construction.
        val incomeCategories = state.incomeCategories()
        IncomeCategory(enabled, incomeCategory, incomeCategories) { category ->
            selectIncomeCategory(onAction, category)
        }
    }
}
