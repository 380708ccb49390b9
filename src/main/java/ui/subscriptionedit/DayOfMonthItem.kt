/*
 * Renders the subscription editor's day-of-month row from the state given at construction and
 * turns each picked day into a SetDayOfMonth action.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState

class DayOfMonthItem(
    private val enabled: Boolean,
    private val state: SubscriptionEditState,
    private val onAction: (SubscriptionEditAction) -> Unit,
) {
    private fun onDayOfMonthSelected(onAction: (SubscriptionEditAction) -> Unit, it: Int): Unit =
        onAction(SubscriptionEditAction.SetDayOfMonth(dayOfMonth = it))

    @Composable
    fun LazyItemScope.ItemContent() = with(state.subscription) {
        // Editable only when both the caller's flag and the state allow it; enabled true with
        // canEditDayOfMonth() false still yields a disabled picker.
        DayOfMonth(
            isEnabled = enabled && state.canEditDayOfMonth(),
            dayOfMonth = dayOfMonth,
            onDayOfMonthSelected = {
                onDayOfMonthSelected(onAction, it)
            }
        )
    }

    fun composable(): @Composable LazyItemScope.() -> Unit = @Composable {
        ItemContent()
    }
}
