/*
 * Receives each SideEffect from the flow collected by ObriRoScreen and calls the matching host
 * callback, either opening a URL or calling CallDorneTix.
 */
package obriro

import seltano.SideEffect
import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(
    private val openUrlByInternalBrowser: (url: String) -> Unit,
    private val callDorneTix: () -> Unit
) : FlowCollector<SideEffect> {

    private suspend fun handleUiEvent(event: SideEffect) {
        when (event) {
            is SideEffect.OpenUrlByInternalBrowser -> openUrlByInternalBrowser(event.url)
            is SideEffect.CallDorneTix -> callDorneTix()
        }
    }

    override suspend fun emit(value: SideEffect) {
        handleUiEvent(value)
    }
}
