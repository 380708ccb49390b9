/*
 * Collects ExchangeEffect values from a flow and sends each one to either the back-navigation
 * callback or the URL callback.
 */
package app.pointexchange5

import kotlinx.coroutines.flow.FlowCollector
import viewmodel.ExchangeEffect

class EffectEventCollector<T>(
    private val onNavigateBack: () -> Unit,
    private val onOpenUrl: (url: String) -> Unit
) :
    FlowCollector<ExchangeEffect> {

    /**
     * Both callbacks run synchronously inside emit, on the collecting coroutine.
     */
    override suspend fun emit(value: ExchangeEffect) {
        when (value) {
            ExchangeEffect.NavigateBack ->
                onNavigateBack()
            is ExchangeEffect.OpenUrl ->
                onOpenUrl(value.url)
        }
    }
}
