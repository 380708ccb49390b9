/*
 * Bundles the view state and the event sink so that the Scaffold body can draw AboutAppContent
 * inside the Scaffold's inner padding.
 */
package aboutapp

import aboutapp2.AboutAppViewState
import aboutapp2.SnsSheetAction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AboutAppScaffoldContent(
    val state: AboutAppViewState,
    val onEvent: (SnsSheetAction) -> Unit,
) {
    @Composable
    fun renderContent(paddingValues: PaddingValues) {
        AboutAppContent(Modifier.padding(paddingValues), state, onEvent)
    }
}
