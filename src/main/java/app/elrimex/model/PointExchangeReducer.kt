/*
 * Turns each point-exchange action into a new state by copying the previous one, so each branch
 * changes only the fields it names and keeps the rest. The status field drives the exchange flow.
 * The paging state and cursor track loading of the point log history. The tamaru point and account
 * number come from the page-loaded action. Loaded log pages are appended to the logs already held,
 * and a start action empties them along with the cursor.
 */
package app.elrimex.model

import app.mvi.BaseStore
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

class PointExchangeReducer : BaseStore<PointExchangeState, PointExchangeAction>(), PointExchangeStore {
    /**
     * Returns a freshly constructed default state on every call, not the latest reduced one.
     */
    override fun getCurrentState(): PointExchangeState = PointExchangeState()

    override fun reduce(state: PointExchangeState, action: PointExchangeAction) = when(action) {
        PointExchangeAction.ClearAction -> {
            state.copy(status = PointExchangeState.Status.ClearedState)
        }

        is PointExchangeAction.ExchangeErrorAction -> {
            val errorType = when (action.reason) {
                PointExchangeAction.ExchangeErrorAction.Reason.NETWORK ->
                    PointExchangeState.Status.ErrorState(PointExchangeState.Status.ErrorState.ErrorType.NETWORK)
                PointExchangeAction.ExchangeErrorAction.Reason.UNAVAILABLE ->
                    PointExchangeState.Status.ErrorState(PointExchangeState.Status.ErrorState.ErrorType.UNAVAILABLE)
            }
            state.copy(status = errorType)
        }

        is PointExchangeAction.PageLoadedAction -> {
            state.copy(tamaruPoint = action.approvedTamaruPoint ,accountNumber = action.accountNumber)
        }

        PointExchangeAction.LoadingAction -> {
            state.copy(codePagingState = CodePagingState.PROGRESS)
        }

        is PointExchangeAction.LoadFailedAction -> {
            val pagingState =
                if (action.networkError) CodePagingState.NETWORK_ERROR
                else CodePagingState.OTHER_ERROR
            state.copy(codePagingState = pagingState)
        }

        is PointExchangeAction.LoadSucceededAction -> {
            val data = action.pointLogsData

            // When both the held list and the new page are empty, only the paging state changes,
            // so endCursor keeps whatever value it had before.
            if (state.pointLogs.isEmpty() && data.pointLogs.isEmpty()) {
                state.copy(codePagingState = CodePagingState.SUCCESS)
            } else {
                val mergedList = mergePointLogs(state.pointLogs, data.pointLogs)

                state.copy(
                    pointLogs = mergedList,
                    codePagingState = CodePagingState.SUCCESS,
                    endCursor = data.pageInfo.run {
                        // A null cursor marks that no further page exists; for example,
                        // hasNextPage false gives null even when the page info carries a cursor.
                        if (hasNextPage) endCursor else null
                    }
                )
            }
        }

        PointExchangeAction.StartAction -> {
            // Empties the history and clears the cursor together, so logs held before the exchange
            // are not merged with later pages.
            state.copy(
                pointLogs = listOf(),
                codePagingState = CodePagingState.START,
                endCursor = null,
                status = PointExchangeState.Status.StartedState
            )
        }

        PointExchangeAction.StopAction -> {
            state.copy( status = PointExchangeState.Status.StoppedState)
        }

        PointExchangeAction.FinishAction -> {
            state.copy(status = PointExchangeState.Status.FinishedState)
        }

        is PointExchangeAction.ExchangeSucceededAction -> {
            state.copy(status = PointExchangeState.Status.ExchangeResultState(action.tamaruPoint))
        }
    }

    /**
     * Copies list1 and appends list2 without removing duplicates, so a page delivered twice shows
     * its entries twice; neither input list is modified.
     */
    private fun mergePointLogs(
        list1: List<PointLog>,
        list2: List<PointLog>
    ): List<PointLog> {
        val mergedList = list1.toMutableList().apply {
            addAll(list2)
        }

        return mergedList
    }

}
