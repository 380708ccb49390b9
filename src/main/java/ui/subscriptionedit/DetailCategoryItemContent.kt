/*
 * Shows the detail expense category row in a lazy list. Content reads the enabled flag, the
 * current selection and the choices from the shared SubscriptionEditState and hands them to
 * DetailExpenseCategory. A picked category becomes a SetDetailExpenseCategory action sent through
 * onAction.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState

/**
 * Lets the extension function keep its capitalised composable name Content.
 */
@Suppress("FunctionName")
class DetailCategoryItemContent(
    private val enabled: Boolean,
    private val state: SubscriptionEditState,
    private val onAction: (SubscriptionEditAction) -> Unit
) {
    /**
     * Takes the callback as a parameter instead of reading the field. Content passes the
     * constructor's onAction.
     */
    fun selectDetailCategory(
        onAction: (SubscriptionEditAction) -> Unit,
        category: SpendingCategory
    ) { onAction(SubscriptionEditAction.SetDetailExpenseCategory(category)) }

    @Composable
    fun LazyItemScope.Content() {
        // Shadows the property. The row is enabled only when the constructor flag and the state's
        // own check are both true.
        val enabled = enabled && state.isDetailExpenseEnabled()
        val detailExpenseCategory = state.form.detailExpenseCategory
        val detailCategories = state.detailCategories()
        DetailExpenseCategory(
            enabled = enabled,
            detailExpenseCategory = detailExpenseCategory,
            detailCategories = detailCategories
        ) { category -> selectDetailCategory(onAction, category) }
    }
}
