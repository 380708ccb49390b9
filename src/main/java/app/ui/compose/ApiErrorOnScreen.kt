/*
 * Shows an API error as a centered message in a padded, full-width column, with a retry button
 * only when the error state's network flag is set. The message comes from makeApiErrorMessage
 * applied to the same state, and the reload callback goes straight to the button.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.makeApiErrorMessage
import app.theme.compose.ColorTokens
import app.viewmodel.error.ApiErrorState

@Composable
fun ApiErrorOnScreen(
    apiErrorState: ApiErrorState,
    modifier: Modifier = Modifier,
    onReloadButtonClick: () -> Unit,
) {
    // The caller's modifier is chained after the built-in padding and full width, so it adds to
    // those settings rather than replacing them.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = makeApiErrorMessage(apiErrorState),
            color = ColorTokens.gray600,
            fontSize = 14.sp,
        )
        // When the network flag is false, only the message is shown and there is no retry.
        if (apiErrorState.network) {
            Spacer(
                modifier = Modifier.size(16.dp),
            )
            Button(
                onClick = onReloadButtonClick,
            ) {
                Text(text = "再試行")
            }
        }
    }
}
