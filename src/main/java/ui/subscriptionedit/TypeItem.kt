/*
 * Renders the subscription editor's type menu: each Subscription.Type chosen is dispatched as
 * SetType, and dismissing the menu sends Back through dismissIfEnabled, but only while the item is
 * enabled.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState
import jp.cyrinix.code.model.subscription.Subscription

class TypeItem(
    private val state: SubscriptionEditState,
    private val enabled: Boolean,
    private val onAction: (SubscriptionEditAction) -> Unit,
) {
    // Returns true only when the item is disabled and nothing was dispatched.
    private fun dismissIfEnabled(enabled: Boolean, onAction: (SubscriptionEditAction) -> Unit): Boolean {
        if (enabled) {
            // Back is dispatched before returning false, so an enabled dismissal both notifies the
            // handler and makes false the result of the onDismiss lambda.
            onAction(SubscriptionEditAction.Back)
            return false
        }
        return true
    }

    private fun onTypeSelected(onAction: (SubscriptionEditAction) -> Unit, it: Subscription.Type) {
        onAction(SubscriptionEditAction.SetType(type = it))
    }

    @Composable
    fun LazyItemScope.ItemContent() = with(state.subscription) {
        val type = this.type
        // enabled is not passed to TypeMenu; the menu receives the current type either way, and
        // enabled only gates the Back dispatch on dismissal.
        TypeMenu(
            type = type,
            onDismiss = {
                dismissIfEnabled(enabled, onAction)
            },
            onTypeSelected = {
                onTypeSelected(onAction, it)
            }
        )
    }

    fun composable(): @Composable LazyItemScope.() -> Unit = @Composable {
        ItemContent()
    }
}
