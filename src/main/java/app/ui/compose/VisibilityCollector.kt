/*
 * Turns visibility emissions into callbacks: INVISIBLE calls onDismiss, VISIBLE calls onShow, and
 * any other value calls neither.
 */
package app.ui.compose

import app.transition.TransitionVisibility as Visibility
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(private val onDismiss: () -> Unit,
                          private val onShow: () -> Unit) : FlowCollector<Visibility> {
    override suspend fun emit(value: Visibility) {
        if (value == Visibility.INVISIBLE) onDismiss()
        if (value == Visibility.VISIBLE) onShow()
    }
}
