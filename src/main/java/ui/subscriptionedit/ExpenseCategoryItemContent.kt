/*
 * Shows the expense category row in a lazy list. Taps are forwarded straight to onClick without
 * building an action.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState

@Suppress("FunctionName")
class ExpenseCategoryItemContent(
    private val enabled: Boolean,
    private val state: SubscriptionEditState,
    private val onClick: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // Both the constructor flag and the state's check must be true for the row to be enabled.
        val enabled = enabled && state.isExpenseEnabled()
        val expenseCategory = state.form.expenseCategory
        ExpenseCategory(enabled, expenseCategory, onClick)
    }
}
