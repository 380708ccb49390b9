/*
 * Draws the footer row of a paged list from a CodePagingState: a message line, a retry button that
 * only shows and works on a network error, and a spinner laid over the row while loading. The
 * button keeps its space in every state, so the row keeps the same height as the state changes.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens.Indigo
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.lazylist.CodePagingState.NETWORK_ERROR
import jp.cyrinix.code.model.lazylist.CodePagingState.OTHER_ERROR
import jp.cyrinix.code.model.lazylist.CodePagingState.PROGRESS
import jp.cyrinix.code.model.lazylist.CodePagingState.START
import jp.cyrinix.code.model.lazylist.CodePagingState.SUCCESS
import resources.AppStrings

/**
 * Get the view of end of LazyColumn
 * @param state status of this view
 * @param text display text
 * @param onClick retry action
 */
@Composable
fun CodeEndListItem(state: CodePagingState, text: String? = "", onClick: () -> Unit = ::doNothing) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = when (state) {
                    // A null text shows as an empty line, so the START and SUCCESS rows keep the
                    // same layout.
                    START, SUCCESS -> text.orEmpty()
                    // The message is blanked so it does not show under the spinner, which is drawn
                    // centred over this row.
                    PROGRESS -> ""
                    NETWORK_ERROR -> stringResource(AppStrings.networkError)
                    OTHER_ERROR -> stringResource(AppStrings.otherError)
                },
                color = Indigo,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.size(8.dp))
            val isNetworkError = (state == NETWORK_ERROR)
            // The button is hidden with alpha 0 and disabled rather than removed, so its space
            // stays reserved. For example, in OTHER_ERROR it is still laid out but can be neither
            // seen nor clicked.
            Button(
                onClick = { onClick() },
                modifier = Modifier.alpha(if (isNetworkError) 1f else 0f),
                enabled = isNetworkError,
                content = {
                    Text(stringResource(AppStrings.retry))
                }
            )
        }
        // Drawn after the Column inside the centred Box, so it sits on top of the row's content.
        if (state == PROGRESS) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Default retry callback for callers that never expect a network error.
 */
private fun doNothing() {
}
