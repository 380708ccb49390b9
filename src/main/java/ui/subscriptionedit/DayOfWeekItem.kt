/*
 * Renders the subscription editor's day-of-week row from the state given at construction and sends
 * each chosen day, as an Int, to the action handler as SetDayOfWeek.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState

class DayOfWeekItem(
    private val enabled: Boolean,
    private val state: SubscriptionEditState,
    private val onAction: (SubscriptionEditAction) -> Unit,
) {
    private fun onDayOfWeekSelected(onAction: (SubscriptionEditAction) -> Unit, it: Int): Unit =
        onAction(SubscriptionEditAction.SetDayOfWeek(dayOfWeek = it))

    @Composable
    fun LazyItemScope.ItemContent() = with(state.subscription) {
        // dayOfWeek is read from state.subscription through with(); the picker is enabled only if
        // enabled and canEditDayOfWeek() are both true.
        DayOfWeek(
            isEnabled = enabled && state.canEditDayOfWeek(),
            dayOfWeek = dayOfWeek,
            onDayOfWeekSelected = {
                onDayOfWeekSelected(onAction, it)
            }
        )
    }

    fun composable(): @Composable LazyItemScope.() -> Unit = @Composable {
        ItemContent()
    }
}
