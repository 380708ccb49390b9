/*
 * Routes a flow of SubscriptionEditEvent values to two callbacks, so the screen reacts without
 * handling the flow itself.
 */
package ui.subscriptionedit

import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditEvent
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionEditEventCollector(
    private val onOpenCalculator: (Int) -> Unit,
    private val onDismiss: () -> Unit,
) : FlowCollector<SubscriptionEditEvent> {
    /**
     * Both callbacks run synchronously in the collecting coroutine. A slow callback therefore
     * delays the next emission.
     */
    override suspend fun emit(value: SubscriptionEditEvent) {
        when (value) {
            is SubscriptionEditEvent.OpenCalculator -> onOpenCalculator(value.initialValue)
            SubscriptionEditEvent.Idle -> onDismiss()
        }
    }
}
