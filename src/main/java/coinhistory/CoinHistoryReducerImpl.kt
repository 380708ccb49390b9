/*
 * Reducer that maps each CoinHistoryAction to a new copy of CoinHistoryState. Dialog and coin
 * actions set their fields directly, and load actions set the paging state. A successful load also
 * appends the page and records the cursor for the next page.
 */
package coinhistory

import jp.cyrinix.code.model.lazylist.CodePagingState
import app.mvi.BaseStore
import app.actioncreator.CoinHistoryState

class CoinHistoryReducerImpl : BaseStore<CoinHistoryState, CoinHistoryAction>(),
    CoinHistoryReducer {

    /**
     * Builds a default CoinHistoryState each time it is called.
     */
    override fun getCurrentState(): CoinHistoryState = CoinHistoryState()

    override fun reduce(state: CoinHistoryState, action: CoinHistoryAction) = when (action) {
        is CoinHistoryAction.OnCreate -> state.copy(coin = action.coin)

        is CoinHistoryAction.ShowAboutCoin -> state.copy(dialog = CoinHistoryState.DialogType.ABOUT_COIN)

        is CoinHistoryAction.Dismiss -> state.copy(dialog = CoinHistoryState.DialogType.NOTHING)

        is CoinHistoryAction.LoadSuccess -> {
            state.copy(
                endCursor = if (action.pointLogListResult.pageInfo.hasNextPage) {
                    action.pointLogListResult.pageInfo.endCursor
                } else {
                    null
                },
                pointLogs = state.pointLogs.toMutableList().apply {
                    addAll(action.pointLogListResult.pointLogs)
                },
                pagingState = CodePagingState.SUCCESS
            )
        }

        is CoinHistoryAction.LoadProgress -> {
            state.copy(
                pagingState = CodePagingState.PROGRESS
            )
        }

        is CoinHistoryAction.LoadNetworkError -> {
            state.copy(
                pagingState = CodePagingState.NETWORK_ERROR
            )
        }

        is CoinHistoryAction.LoadOtherError -> {
            state.copy(
                pagingState = CodePagingState.OTHER_ERROR
            )
        }
    }
}
