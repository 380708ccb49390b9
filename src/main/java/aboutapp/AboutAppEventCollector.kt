/*
 * Maps each OpenAction from an effect flow to UI work: Back and Retry hide or show the given
 * sheet, and the other actions call one of the injected callbacks, the two URL actions passing
 * along their url.
 */
package aboutapp

import aboutapp2.OpenAction
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.flow.FlowCollector

// Side Effect を受け取るための Collector
class AboutAppEventCollector(
    val sheetState: ModalBottomSheetState,
    val onRefresh: () -> Unit,
    val onClose: () -> Unit,
    val onOpenUrlByBrowser: (String) -> Unit,
    val onOpenUrlInternal: (String) -> Unit,
    val onDismiss: () -> Unit
) : FlowCollector<OpenAction> {
    /**
     * Flow.collect calls emit once per action in order, and because the sheet's hide and show
     * suspend until their animation ends, the next action waits.
     */
    override suspend fun emit(value: OpenAction) {
        handleEvent(value)
    }

    private suspend fun handleEvent(action: OpenAction) {
        when (action) {
            is OpenAction.Back -> sheetState.hide()
            is OpenAction.Retry -> sheetState.show()
            is OpenAction.Refresh -> onRefresh()
            is OpenAction.Close -> onClose()
            is OpenAction.OpenUrlByBrowserApp -> onOpenUrlByBrowser(action.url)
            is OpenAction.OpenUrlByInternalBrowser -> onOpenUrlInternal(action.url)
            is OpenAction.Dismiss -> onDismiss()
        }
    }
}
