/*
 * Renders the subscription editor's interval menu from the state passed at construction and sends
 * each chosen Subscription.Interval to the action handler as SetInterval; composable() exposes it
 * as lazy-list item content.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState
import jp.cyrinix.code.model.subscription.Subscription

class IntervalItem(
    private val enabled: Boolean,
    private val state: SubscriptionEditState,
    private val onAction: (SubscriptionEditAction) -> Unit,
) {
    private fun onIntervalSelected(
        onAction: (SubscriptionEditAction) -> Unit,
        it: Subscription.Interval
    ): Unit =
        onAction(SubscriptionEditAction.SetInterval(interval = it))

    @Composable
    fun LazyItemScope.ItemContent() = with(state.subscription) {
        // The menu is enabled only when enabled is true and state.canEditInterval() returns true;
        // if either is false it is disabled.
        IntervalMenu(
            isEnabled = enabled && state.canEditInterval(),
            interval = interval,
            onIntervalSelected = {
                onIntervalSelected(onAction, it)
            }
        )
    }

    fun composable(): @Composable LazyItemScope.() -> Unit = @Composable {
        ItemContent()
    }
}
