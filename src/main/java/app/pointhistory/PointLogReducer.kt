/*
 * Turns each list action into a new immutable screen state by copying the previous state. Dialog
 * and progress actions only swap the cover. Paging actions move the paging state through progress,
 * success or error while appending pages and tracking the next cursor. History-panel actions
 * advance an integer display state through transitions in TeldeDorHistoryDisplayFlags.
 * getCurrentState returns a freshly built default state each time it is called.
 */
package app.pointhistory

import app.teldedor.TeldeDorHistoryDisplayFlags
import app.mvi.BaseStore
import app.pointhistory.PointHistoryState.PointHistoryCover
import app.pointhistory.PointHistoryState.TeldeDorHistory
import jp.cyrinix.code.model.lazylist.CodePagingState

class PointLogReducer : BaseStore<PointHistoryState, PointLogListAction>(), PointHistoryReducer {
    override fun getCurrentState(): PointHistoryState = PointHistoryState()
    override fun reduce(
        state: PointHistoryState,
        action: PointLogListAction
    ): PointHistoryState {
        // The when is used as an expression with no else, so it must cover every action subtype to
        // compile.
        return when (action) {
            is PointLogListAction.OnCreate -> state.copy(
                approvedPoint = action.approvedTamaruPoint,
                unapprovedPoint = action.unapprovedTamaruPoint,
                shardNumber = action.shardCount
            )

            PointLogListAction.ShowAboutPointDialog -> state.copy(
                cover = PointHistoryCover.AboutPointDialog
            )

            PointLogListAction.ShowAboutUnapprovedPointDialog -> state.copy(
                cover = PointHistoryCover.AboutUnapprovedPointDialog
            )

            PointLogListAction.ShowAboutShardDialog -> state.copy(
                cover = PointHistoryCover.AboutShardDialog
            )

            PointLogListAction.DismissCover -> state.copy(
                cover = PointHistoryCover.NoCover
            )

            PointLogListAction.ScreenProgress -> state.copy(
                cover = PointHistoryCover.ProgressCover
            )

            // Only the paging state changes here; pointLogs and nextCursor are kept, so a page
            // that later fails leaves the earlier pages in place.
            PointLogListAction.StartLoad -> state.copy(pagingState = CodePagingState.PROGRESS)

            is PointLogListAction.LoadSuccess -> {
                val pageInfo = action.pointLogListResult.pageInfo
                // Pages are appended and never deduplicated: 20 loaded entries plus a 20-entry
                // page give 40, and the same page received twice lists its items twice.
                val pointLogs = state.pointLogs.toMutableList().apply {
                    addAll(
                        action.pointLogListResult.pointLogs
                    )
                }
                // nextCursor becomes null whenever hasNextPage is false, whatever endCursor holds,
                // so a null cursor is how the state records that no further page exists.
                state.copy(
                    pointLogs = pointLogs,
                    nextCursor =
                    if (pageInfo.hasNextPage) {
                        pageInfo.endCursor
                    } else {
                        null
                    },
                    pagingState = CodePagingState.SUCCESS
                )
            }

            // Both error branches touch only the paging state and leave the cover as it was.
            PointLogListAction.LoadNetworkError -> state.copy(pagingState = CodePagingState.NETWORK_ERROR)
            PointLogListAction.OtherError -> state.copy(pagingState = CodePagingState.OTHER_ERROR)
            is PointLogListAction.BeginPointLogUpdate -> state.copy(
                cover = PointHistoryCover.ProgressCover
            )

            is PointLogListAction.FetchPointLogItemSuccess -> {
                // Only entries whose id matches are replaced, and they keep their position. If no
                // id matches, the list content is unchanged; if several share the id, all of them
                // are replaced.
                val newItems = state.pointLogs.map {
                    if (it.id == action.pointLogResult.id) {
                        action.pointLogResult
                    } else {
                        it
                    }
                }
                state.copy(pointLogs = newItems)
            }

            is PointLogListAction.EndPointLogUpdate -> state.copy(
                cover = PointHistoryCover.NoCover
            )

            is PointLogListAction.PointLogUpdateNetworkError -> state.copy(
                cover = PointHistoryCover.NetworkErrorUpdatePointLogDialog(action.pointLogId)
            )

            // The whole panel is replaced with EMPTY, which drops its url, headers and display
            // state together.
            PointLogListAction.CloseTeldeDorHistory -> state.copy(
                teldeDorHistory = TeldeDorHistory.EMPTY
            )

            // The animation-end and loading-end actions both go through applyIndexTransform, so
            // either one can also clear the cover.
            PointLogListAction.EndTeldeDorHistoryAnimation ->
                state.applyIndexTransform { TeldeDorHistoryDisplayFlags.afterAnimationEnd(it) }

            PointLogListAction.EndTeldeDorHistoryLoading ->
                state.applyIndexTransform { TeldeDorHistoryDisplayFlags.afterLoadingEnd(it) }

            is PointLogListAction.StartTeldeDorHistoryShowing ->
                state.copy(
                    teldeDorHistory = TeldeDorHistory(
                        url = action.url,
                        headers = action.headers,
                        displayState = TeldeDorHistoryDisplayFlags.afterShowStart(
                            TeldeDorHistoryDisplayFlags.reset(state.teldeDorHistory.displayState)
                        )
                    )
                )
        }
    }

    /**
     * teldeDorHistory の displayState を変換し、
     * 変換後が isLoadingState() の場合は cover を NoCover にする。
     */
    fun PointHistoryState.applyIndexTransform(transform: (Int) -> Int): PointHistoryState {
        // The transform receives the current display state, and its result is stored in a copied
        // panel before anything else is decided.
        val teldeDorHistory = this.teldeDorHistory.copy(
            displayState = transform(this.teldeDorHistory.displayState)
        )
        // isLoadingState is read from the new copy, so the check sees the value after the
        // transform.
        return if (teldeDorHistory.isLoadingState) {
            this.copy(
                cover = PointHistoryCover.NoCover,
                teldeDorHistory = teldeDorHistory
            )
        } else {
            // Otherwise the cover is left unchanged, so a progress cover shown earlier stays up.
            this.copy(teldeDorHistory = teldeDorHistory)
        }
    }
}
