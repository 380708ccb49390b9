/*
 * Folds each PointHistoryAction into a new ExchangeState by copying the given state with only the
 * affected fields changed, so the reducer itself keeps no state. Load actions grow the log list
 * and track the paging cursor. Dialog actions set or clear the single message field. A completed
 * exchange resets counts and history so that the list is loaded again from the start.
 */
package app.pointexchange6

import app.mvi.BaseStore
import jp.cyrinix.code.model.lazylist.CodePagingState

class PointHistoryReducer : BaseStore<ExchangeState, PointHistoryAction>(), ErrorText {
    override fun reduce(state: ExchangeState, action: PointHistoryAction): ExchangeState =
        when (action) {
            is PointHistoryAction.OnLoadError -> {
                state.copy(
                    pagingState = when {
                        // Only the paging state changes on failure, so logs and cursor loaded so
                        // far stay in place.
                        action.retry -> CodePagingState.NETWORK_ERROR
                        else -> CodePagingState.OTHER_ERROR
                    }
                )
            }
            is PointHistoryAction.OnLoaded -> {
                val pointLogsData = action.pointLogsData
                // 既存の履歴も新規の履歴も空の場合
                if (state.pointLogs.isEmpty() && pointLogsData.pointLogs.isEmpty())
                    // Here endCursor is left as it was and the list stays empty; only the paging
                    // status moves to SUCCESS.
                    state.copy(pagingState = CodePagingState.SUCCESS)
                else
                    state.copy(
                        pagingState = CodePagingState.SUCCESS,
                        pointLogs = state.pointLogs + pointLogsData.pointLogs,
                        endCursor = pointLogsData.pageInfo.run { if (hasNextPage) endCursor else null }
                    )
            }
            PointHistoryAction.StartProgress -> {
                state.copy(pagingState = CodePagingState.PROGRESS)
            }
            PointHistoryAction.ExchangeComplete -> {
                // Emptying the logs, nulling the cursor and returning to START means the next load
                // begins from the first page, while the message holds the completion result until
                // HideDialog clears it.
                state.copy(
                    giftCardCount = 0,
                    page = 0,
                    message = ExchangeState.ExchangeMessage.EXCHANGE_COMPLETE,
                    pointLogs = emptyList(),
                    endCursor = null,
                    pagingState = CodePagingState.START
                )
            }
            PointHistoryAction.ExchangeNetworkError -> {
                state.copy(message = ExchangeState.ExchangeMessage.EXCHANGE_NETWORK_ERROR)
            }
            PointHistoryAction.ExchangeUnavailableError -> {
                state.copy(message = ExchangeState.ExchangeMessage.EXCHANGE_UNAVAILABLE_ERROR)
            }
            PointHistoryAction.HideLoading -> {
                state.copy(loading = false)
            }
            PointHistoryAction.ShowLoading -> {
                state.copy(loading = true)
            }
            PointHistoryAction.ShowExchangeConfirm -> {
                state.copy(message = ExchangeState.ExchangeMessage.EXCHANGE_CONFIRM)
            }
            PointHistoryAction.HideDialog -> {
                state.copy(message = null)
            }
            PointHistoryAction.ShowAboutTamaruPoint -> {
                state.copy(message = ExchangeState.ExchangeMessage.ABOUT_TAMARU_POINT)
            }
            PointHistoryAction.IncreaseGiftCardCount -> {
                state.copy(giftCardCount = state.giftCardCount + 1)
            }
            PointHistoryAction.DecreaseGiftCardCount -> {
                state.copy(giftCardCount = state.giftCardCount - 1)
            }
            PointHistoryAction.NextPage -> {
                state.copy(page = state.page + 1)
            }
            PointHistoryAction.PreviousPage -> {
                state.copy(page = state.page - 1)
            }
            is PointHistoryAction.UpdateApprovedTamaruPoint -> {
                state.copy(approvedTamaruPoint = action.approvedTamaruPoint)
            }
        }

    /**
     * Returns a new ExchangeState built from its default values on each call.
     */
    override fun getCurrentState(): ExchangeState = ExchangeState()
}
