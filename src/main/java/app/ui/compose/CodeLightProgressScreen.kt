/*
 * Fills the whole screen with a centred spinner and offers no way to cancel it.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Shows a progress indicator without cancel operation
 */
@Composable
fun CodeLightProgressScreen() {
    // The clickable is disabled, so ignoreClick is never called; it only fills the required
    // onClick parameter.
    Box(
        modifier = Modifier
            .clickable(enabled = false, onClick = ::ignoreClick)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

private fun ignoreClick() {
}
