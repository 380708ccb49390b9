/*
 * Turns each PointExchangeAction into a new PointExchangeState by copying the current state and
 * changing only the fields that action owns, so no state object is mutated. Two groups of fields
 * are kept apart. exchangeStatus follows the exchange flow through the cleared, applied, error,
 * stopped and finished states. pointLogs, pagingState and endCursor track paged loading of the
 * point history. Refresh is the one action that touches both groups, resetting the history and
 * restarting the status, while history pages are appended in arrival order through mergePointLogs.
 */
package pointexchange3

import app.mvi.BaseStore
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

class PointExchangeReducerImpl : PointExchangeReducer, BaseStore<PointExchangeState, PointExchangeAction>() {

    /**
     * Returns a newly built default state rather than the store's latest one; the view model uses
     * it only as its initial state.
     */
    override fun getCurrentState(): PointExchangeState {
        return PointExchangeState()
    }

    override fun reduce(currentState: PointExchangeState, action: PointExchangeAction): PointExchangeState = when (action) {
        is PointExchangeAction.Clear -> {
            currentState.copy(
                exchangeStatus = PointExchangeState.ExchangeStatus.ClearedState
            )
        }
        is PointExchangeAction.Created -> {
            currentState.copy(
                tamaruPoint = action.tamaruPoint,
                waonNumber = action.waonNumber
            )
        }
        is PointExchangeAction.BirthdayInitialized -> {
            currentState.copy(
                birthday = action.birthday
            )
        }
        is PointExchangeAction.BirthdayChanged -> {
            currentState.copy(
                birthday = YMD(
                    year = action.year,
                    month = action.month,
                    day = action.day
                )
            )
        }
        is PointExchangeAction.ExchangeApplied -> {
            currentState.copy(
                exchangeStatus = PointExchangeState.ExchangeStatus.ExchangeResultState(action.tamaruPoint)
            )
        }
        // Empties the history, drops endCursor and puts pagingState back to START, so paging
        // begins again from nothing, and returns exchangeStatus to StartedState.
        PointExchangeAction.Refresh -> {
            currentState.copy(
                pointLogs = emptyList(),
                pagingState = CodePagingState.START,
                endCursor = null,
                exchangeStatus = PointExchangeState.ExchangeStatus.StartedState
            )
        }
        is PointExchangeAction.Loading -> {
            currentState.copy(
                pagingState = CodePagingState.PROGRESS
            )
        }
        is PointExchangeAction.ErrorOccurred -> {
            currentState.copy(
                pagingState = when (action.isNetwork) {
                    true -> CodePagingState.NETWORK_ERROR
                    false -> CodePagingState.OTHER_ERROR
                }
            )
        }
        is PointExchangeAction.LogsLoaded -> {
            // An empty page arriving while no logs are held only flips pagingState to SUCCESS and
            // leaves endCursor as it was; any other page is appended.
            when {
                // 初回も0件の場合(エラーもせずに取得に成功したが0件)
                currentState.pointLogs.isEmpty() && action.pointLogsData.pointLogs.isEmpty() -> {
                    currentState.copy(
                        pagingState = CodePagingState.SUCCESS
                    )
                }
                else -> {
                    currentState.copy(
                        pointLogs = mergePointLogs(currentState.pointLogs, action.pointLogsData.pointLogs),
                        pagingState = CodePagingState.SUCCESS,
                        endCursor = when (action.pointLogsData.pageInfo.hasNextPage) {
                            true -> action.pointLogsData.pageInfo.endCursor
                            false -> null
                        }
                    )
                }
            }
        }
        is PointExchangeAction.ErrorRaised -> {
            currentState.copy(
                exchangeStatus = when (action.cause) {
                    PointExchangeAction.ErrorRaised.Cause.NETWORK -> {
                        PointExchangeState.ExchangeStatus.ErrorState(PointExchangeState.ExchangeStatus.ErrorState.Cause.NETWORK)
                    }

                    PointExchangeAction.ErrorRaised.Cause.UNAVAILABLE -> {
                        PointExchangeState.ExchangeStatus.ErrorState(PointExchangeState.ExchangeStatus.ErrorState.Cause.UNAVAILABLE)
                    }

                    PointExchangeAction.ErrorRaised.Cause.BIRTHDAY_TOO_YOUNG -> {
                        PointExchangeState.ExchangeStatus.ErrorState(PointExchangeState.ExchangeStatus.ErrorState.Cause.BIRTHDAY_TOO_YOUNG)
                    }

                    PointExchangeAction.ErrorRaised.Cause.BIRTHDAY_TOO_OLD -> {
                        PointExchangeState.ExchangeStatus.ErrorState(PointExchangeState.ExchangeStatus.ErrorState.Cause.BIRTHDAY_TOO_OLD)
                    }
                }
            )
        }
        PointExchangeAction.Stop -> {
            currentState.copy(
                exchangeStatus = PointExchangeState.ExchangeStatus.StoppedState
            )
        }
        PointExchangeAction.Finish -> {
            currentState.copy(
                exchangeStatus = PointExchangeState.ExchangeStatus.FinishedState
            )
        }
    }

    /**
     * Copies the current list and appends the new page after it, so neither input list is changed;
     * entries are not deduplicated, so a page received twice appears twice.
     */
    private fun mergePointLogs(currentPointLogs: List<PointLog>, newPointLogs: List<PointLog>): List<PointLog> =
        currentPointLogs.toMutableList().also { mutableList ->
            mutableList.addAll(newPointLogs)
        }

}
