/*
 * Collects navigation effects from a flow and calls the given finish callback each time a
 * NavigateBack effect is emitted.
 */
package ixtevik

import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.WaonNumberEditEffect

internal class StateCollector(
    private val onFinish: () -> Unit,
) : FlowCollector<WaonNumberEditEffect> {
    override suspend fun emit(value: WaonNumberEditEffect) {
        when (value) {
            WaonNumberEditEffect.NavigateBack -> onFinish()
        }
    }
}
