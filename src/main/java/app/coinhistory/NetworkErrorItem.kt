/*
 * Renders the network-error footer row; tapping it retries by sending a Load event with the
 * state's start cursor, the same event the paging effect sends.
 */
package app.coinhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import coinhistory.CoinHistoryEvent
import app.actioncreator.CoinHistoryState
import app.ui.compose.CodeEndListItem
import jp.cyrinix.code.model.lazylist.CodePagingState

internal class NetworkErrorItem(
    private val state: CoinHistoryState,
    private val onEvent: (CoinHistoryEvent) -> Unit
) {
    @Composable
    fun renderNetworkError(scope: LazyItemScope) = with(scope) {
        CodeEndListItem(
            state = CodePagingState.NETWORK_ERROR,
            onClick = ::retryFetch
        )
    }

    private fun retryFetch() = onEvent(CoinHistoryEvent.Load(state.startCursor))
}
