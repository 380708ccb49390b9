/*
 * Routes each effect from the view model to a screen callback: an internal-browser effect opens
 * its URL, and a Close effect calls onFinish.
 */
package app.serverbusy

import kotlinx.coroutines.flow.FlowCollector
import veltevan.Effect

internal class EventCollector(
    private val openUrlByInternalBrowser: (String) -> Unit,
    private val onFinish: () -> Unit
) : FlowCollector<Effect> {
    override suspend fun emit(value: Effect) {
        when (value) {
            is Effect.OpenUrlByInternalBrowser -> { openUrlByInternalBrowser(value.url) }
            is Effect.Close -> { onFinish() }
        }
    }
}
