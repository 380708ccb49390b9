/*
 * Turns each navigation event collected from a flow into a UI action. Close, forward and backward
 * call the given callbacks, while retry shows the modal bottom sheet and finish hides it.
 */
package app.lanlebex

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.flow.FlowCollector
import lanlebex.GartaNiaNavigation

class SheetStateCollector(
    private val onPrimary: () -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val onSecondary: () -> Unit,
    private val onRetry: () -> Unit
) : FlowCollector<GartaNiaNavigation> {
    /**
     * show() and hide() suspend until the sheet animation ends, so collection pauses before the
     * next event.
     */
    override suspend fun emit(value: GartaNiaNavigation) {
        when (value) {
            GartaNiaNavigation.NavigateClose -> onPrimary()
            GartaNiaNavigation.NavigateRetry -> sheetState.show()
            GartaNiaNavigation.NavigateFinish -> sheetState.hide()
            is GartaNiaNavigation.NavigateForward -> onSecondary()
            GartaNiaNavigation.NavigateBackward -> onRetry()
        }
    }
}
