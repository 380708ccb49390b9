/*
 * Shows the server-busy confirm button's label, taken from a string resource and centered. The
 * RowScope parameter only lets it fill a button content slot and is never read.
 */
package app.serverbusy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resources.R

@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition", "UnknownNullness")
internal object ServerBusyConfirmButtonText {
    @Composable
    fun content(@Suppress("UNUSED_PARAMETER") scope: RowScope) {
        // Centering only shows when the label is narrower than its box or wraps to several lines.
        Text(
            text = stringResource(id = R.string.server_busy_confirm),
            textAlign = TextAlign.Center
        )
    }
}
