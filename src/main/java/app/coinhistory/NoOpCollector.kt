/*
 * A flow collector that accepts each view effect and discards it.
 */
package app.coinhistory

import app.actioncreator.ViewEffect
import kotlinx.coroutines.flow.FlowCollector

internal object NoOpCollector : FlowCollector<ViewEffect> {
    override suspend fun emit(value: ViewEffect) {}
}
