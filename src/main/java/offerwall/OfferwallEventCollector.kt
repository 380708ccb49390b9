/*
 * Collects offerwall effects from a flow and hands the URL of each open-in-browser effect to the
 * onOpenUrl callback.
 */
package offerwall

import kotlinx.coroutines.flow.FlowCollector
import offerwall2.OfferwallEffect

class OfferwallEventCollector(
    private val onOpenUrl: (String) -> Unit
) : FlowCollector<OfferwallEffect> {

    override suspend fun emit(value: OfferwallEffect) {
        val currentEvent: OfferwallEffect = value
        return when (currentEvent) {
            is OfferwallEffect.OpenUrlByBrowserApp -> onOpenUrl(currentEvent.url)
        }
    }
}
