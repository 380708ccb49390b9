/*
 * Shows the price row in a lazy list, passing the form's price and a combined enabled flag to
 * PriceItem.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState

@Suppress("FunctionName")
class PriceItemContent(
    private val enabled: Boolean,
    private val state: SubscriptionEditState,
    private val onAction: (SubscriptionEditAction) -> Unit
) {
    /**
     * Every callback from PriceItem becomes a single Cancel action. No data from the item is
     * passed on.
     */
    private fun sendIntent(onAction: (SubscriptionEditAction) -> Unit) {
        onAction(SubscriptionEditAction.Cancel)
    }

    @Composable
    fun LazyItemScope.Content() {
        // Requires both the constructor flag and state.isPriceEnabled().
        val enabled = enabled && state.isPriceEnabled()
        val price = state.form.price
        PriceItem(enabled, price) { sendIntent(onAction) }
    }
}
