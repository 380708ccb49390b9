/*
 * Renders a lazy-list row that forwards any callback from CategoryWhenTypeUnselected to the action
 * handler as Dismiss.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction

class ActionItem(
    private val onAction: (SubscriptionEditAction) -> Unit,
) {
    private fun invokeAction(onAction: (SubscriptionEditAction) -> Unit): Unit =
        onAction(SubscriptionEditAction.Dismiss)

    @Composable
    fun LazyItemScope.ItemContent() {
        CategoryWhenTypeUnselected {
            invokeAction(onAction)
        }
    }

    /**
     * Returns ItemContent as a LazyItemScope lambda, which is the content type LazyListScope.item
     * accepts.
     */
    fun composable(): @Composable LazyItemScope.() -> Unit = @Composable {
        ItemContent()
    }
}
