/*
 * Sends one Load event carrying the state's start cursor to the given handler when run is called.
 */
package app.coinhistory

import coinhistory.CoinHistoryEvent
import app.actioncreator.CoinHistoryState

internal class CoinHistoryEffect(
    private val onEvent: (CoinHistoryEvent) -> Unit,
    private val state: CoinHistoryState
) {
    suspend fun run() {
        onEvent(CoinHistoryEvent.Load(state.startCursor))
    }
}
