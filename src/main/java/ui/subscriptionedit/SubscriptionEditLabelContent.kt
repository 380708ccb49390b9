/*
 * Draws the top app bar for the edit screen and records its measured size in sizeState whenever
 * layout positions it. The title depends on size. The save text calls onNothing(false) only while
 * the state's status is NOTHING.
 */
package ui.subscriptionedit

import res.StringIds
import app.ui.compose.CodeTopAppBar
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState

internal class SubscriptionEditLabelContent(
    private val sizeState: MutableState<IntSize>,
    private val size: Long,
    private val state: SubscriptionEditState,
    private val onNothing: (Boolean) -> Unit
) {
    @Composable
    fun Content() {
        Box(
            // Keeps the measured size of the bar for the body layout
            modifier = Modifier
                .onGloballyPositioned { updateSize(sizeState, it) }
        ) {

            // A size of 0 picks the new title, and any other value, such as 3, picks the edit
            // title.
            val labelText = if (size == 0L) {
                stringResource(StringIds.titleNew)
            } else {
                stringResource(StringIds.titleEdit)
            }

            val saveText = stringResource(StringIds.topBarAction)

            CodeTopAppBar(
                true,
                labelText,
                rightText = saveText,
                rightTextAction = { notifyIfNothing(state) { onNothing(false) } }
            )
        }
    }

    /**
     * Writes the box's measured pixel size through writeSizeState on every global positioning
     * pass.
     */
    private fun updateSize(sizeState: MutableState<IntSize>, coordinates: LayoutCoordinates) {
        writeSizeState(
            sizeState,
            coordinates.size
        )
    }

    private fun notifyIfNothing(state: SubscriptionEditState, action: () -> Unit) {
        when (state.status) {
            // Any other status ignores the tap, so saving can only start from NOTHING.
            SubscriptionEditState.Status.NOTHING -> action()
            else -> Unit
        }
    }
}
