/*
 * Flow collector that calls onGone each time an INVISIBLE TransitionVisibility value is emitted;
 * other values are ignored.
 */
package app.tutorial

import app.transition.TransitionVisibility
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(
    private val onGone: () -> Unit
) : FlowCollector<TransitionVisibility> {
    override suspend fun emit(value: TransitionVisibility) {
        if (value == TransitionVisibility.INVISIBLE) {
            onGone()
        }
    }
}
