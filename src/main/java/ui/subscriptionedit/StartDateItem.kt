/*
 * Renders the subscription editor's start-date picker: a picked YMD is sent as SetStartDate, and
 * dismissing it goes through dismissIfEnabled, which sends Refresh only while the item is enabled.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState
import jp.cyrinix.code.model.YMD

class StartDateItem(
    private val state: SubscriptionEditState,
    private val enabled: Boolean,
    private val onAction: (SubscriptionEditAction) -> Unit,
) {
    // Returns true only when the item is disabled and nothing was dispatched.
    private fun dismissIfEnabled(enabled: Boolean, onAction: (SubscriptionEditAction) -> Unit): Boolean {
        // The Boolean becomes the value of the onDismiss lambda below, since the call is that
        // lambda's last expression.
        if (enabled) {
            onAction(SubscriptionEditAction.Refresh)
            return false
        }
        return true
    }

    private fun onStartDateSelected(onAction: (SubscriptionEditAction) -> Unit, it: YMD): Unit {
        onAction(SubscriptionEditAction.SetStartDate(it))
    }

    @Composable
    fun LazyItemScope.ItemContent() = with(state.subscription) {
        val startDate = this.startDate
        // Unlike the other rows, no isEnabled is passed to StartDate, so enabled here only decides
        // whether dismissing dispatches Refresh.
        StartDate(
            startDate = startDate,
            onDismiss = {
                dismissIfEnabled(enabled, onAction)
            }
        ) {
            onStartDateSelected(onAction, it)
        }
    }

    fun composable(): @Composable LazyItemScope.() -> Unit = @Composable {
        ItemContent()
    }
}
