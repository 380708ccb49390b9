/*
 * Folds each PointHistoryAction into a new PointHistoryState by copying the old state and changing
 * only the fields the action concerns. Two fields move independently: pagingState and items track
 * page loading of point logs, while status tracks the exchange lifecycle. Loaded pages are
 * appended in arrival order, and the stored end cursor is kept only while more pages exist.
 */
package pointexchange

import app.mvi.BaseStore
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

class PointHistoryReducer : BaseStore<PointHistoryState, PointHistoryAction>(), PointHistoryReducerContract {
    /**
     * Builds a fresh default state on every call instead of returning a stored one.
     */
    override fun getCurrentState() = PointHistoryState()

    override fun reduce(
        oldState: PointHistoryState,
        action: PointHistoryAction
    ) = with(action) {
        when (this) {
            // Start clears the list and cursor, so the pages that follow rebuild items from
            // nothing.
            PointHistoryAction.OnStart ->
                oldState.copy(
                    pagingState = CodePagingState.START,
                    items = emptyList(),
                    endCursor = null,
                    status = PointHistoryState.ExchangeStatus.StartedState,
                )

            is PointHistoryAction.OnLoading ->
                oldState.copy(
                    status = PointHistoryState.ExchangeStatus.LoadingState,
                )

            is PointHistoryAction.OnError ->
                oldState.copy(
                    status =
                        when (reason) {
                            // Each error reason maps one-to-one onto a FinishedState reason; the
                            // when is exhaustive, so a new ErrorReason needs a branch here.
                            PointHistoryAction.OnError.ErrorReason.NETWORK ->
                                PointHistoryState.ExchangeStatus.FinishedState(
                                    PointHistoryState.ExchangeStatus.FinishedState.Reason.NETWORK,
                                )

                            PointHistoryAction.OnError.ErrorReason.UNAVAILABLE ->
                                PointHistoryState.ExchangeStatus.FinishedState(
                                    PointHistoryState.ExchangeStatus.FinishedState.Reason.UNAVAILABLE,
                                )
                        },
                )

            is PointHistoryAction.OnExchangeResult ->
                oldState.copy(
                    point = point,
                    message = message,
                )

            is PointHistoryAction.OnProgress ->
                oldState.copy(
                    pagingState = CodePagingState.PROGRESS,
                )

            is PointHistoryAction.OnPointLogsLoaded -> {
                // An empty first page changes only pagingState: items stay empty and the previous
                // endCursor is left as it was.
                if (oldState.items.isEmpty() && data.pointLogs.isEmpty()) {
                    oldState.copy(
                        pagingState = CodePagingState.SUCCESS,
                    )
                } else {
                    oldState.copy(
                        pagingState = CodePagingState.SUCCESS,
                        items = mergePointLogs(oldState.items, data.pointLogs),
                        endCursor =
                            data.pageInfo.run {
                                // A cursor is stored only when another page exists: hasNextPage
                                // false with endCursor "abc" stores null.
                                if (hasNextPage) endCursor else null
                            },
                    )
                }
            }

            is PointHistoryAction.OnLoadFailed ->

                oldState.copy(
                    pagingState =
                        if (networkError) {
                            // networkError picks between the two paging error states; status is
                            // untouched.
                            CodePagingState.NETWORK_ERROR
                        } else {
                            CodePagingState.OTHER_ERROR
                        },
                )

            PointHistoryAction.OnStop ->
                oldState.copy(
                    status = PointHistoryState.ExchangeStatus.StoppedState,
                )

            PointHistoryAction.OnClear ->
                oldState.copy(
                    status = PointHistoryState.ExchangeStatus.ClearedState,
                )

            PointHistoryAction.OnErrorDismissed ->
                oldState.copy(
                    status = PointHistoryState.ExchangeStatus.ErrorState,
                )

            is PointHistoryAction.OnExchangeResultReceived ->
                oldState.copy(
                    status = PointHistoryState.ExchangeStatus.ExchangeResultState(exchangeResult = result),
                )
        }
    }
}

/**
 * Appends the new page after the existing logs in a new list, so the old state's list is not
 * mutated; duplicates are kept, so [a,b] plus [b,c] gives [a,b,b,c].
 */
private fun mergePointLogs(
    items: List<PointLog>,
    pointLogs: List<PointLog>,
) = ArrayList(items).apply {
    addAll(pointLogs)
}
