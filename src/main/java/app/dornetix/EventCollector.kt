/*
 * Routes each DorneTixEffect from a flow to one of two callbacks supplied at construction.
 */
package app.dornetix

import app.viewmodel.state.DorneTixEffect
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(
    private val callAquosConnect: (String) -> Unit,
    private val openUrlByInternalBrowser: (String) -> Unit,
) : FlowCollector<DorneTixEffect> {
    override suspend fun emit(value: DorneTixEffect) {
        handleEvent(value)
    }

    /**
     * Each effect type maps to one callback, passing its number or URL on unchanged.
     */
    suspend fun handleEvent(effect: DorneTixEffect) {
        when (effect) {
            is DorneTixEffect.CallAquosConnect -> callAquosConnect(effect.seltaNoNumber)
            is DorneTixEffect.OpenUrlByInternalBrowser -> openUrlByInternalBrowser(effect.url)
        }
    }
}
