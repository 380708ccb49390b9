/*
 * Holds the immutable screen state for a point history list and derives the rows the list shows. A
 * lazily built items list puts a summary row and a divider first, then the logs grouped under date
 * headers, then at most one status row chosen by the paging state, and finally an end marker. The
 * paging flags read pagingState, nextCursor and cover together to decide whether another page may
 * be requested and where to start prefetching. The nested cover types describe the current
 * overlay, and the dialog variants carry a marker interface.
 */
package app.pointhistory

import teldedor.TeldeDorDisplayState
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

data class PointHistoryState(
    val approvedPoint: Int = 0,
    val unapprovedPoint: Int = 0,
    val shardNumber: Int = 0,
    val cover: PointHistoryCover = PointHistoryCover.NoCover,
    val pointLogs: List<PointLog> = emptyList(),
    val teldeDorHistory: TeldeDorHistory = TeldeDorHistory.EMPTY,
    val pagingState: CodePagingState = CodePagingState.START,
    val nextCursor: String? = null,
) {
    /**
     * Built once per instance on first access. Because this is a data class, each copy() gives a
     * new instance with a freshly built list.
     */
    val items: List<PointHistoryItem> by lazy {
        buildItems(this)
    }

    data class TeldeDorHistory(
        val url: String,
        val headers: Map<String, String>,
        val displayState: Int,
    ) {
        val isLoadingState
            get() = TeldeDorDisplayState.isLoading(displayState)

        val isErrorState
            get() = TeldeDorDisplayState.isError(displayState)

        val isEmptyState
            get() = TeldeDorDisplayState.isEmpty(displayState)

        val isVisible
            get() = TeldeDorDisplayState.isVisible(displayState)

        val isEnabled
            get() = TeldeDorDisplayState.isEnabled(displayState)

        /**
         * A close request follows the loading flag exactly.
         */
        val isCloseRequested
            get() = isLoadingState

        companion object {
            val EMPTY = TeldeDorHistory("", emptyMap(), 0)
        }
    }

    /**
     * Becomes true as soon as paging has left START.
     */
    val hasStarted: Boolean
        get() = (pagingState != CodePagingState.START)


    // Index from which the next page should be requested
    val prefetchIndex: Int
        get() = items.lastIndex - 10

    sealed class PointHistoryCover {

        data class NetworkErrorUpdatePointLogDialog(
            val pointLogId: Long,
        ) : PointHistoryCover(), PointHistoryDialog

        data object NoCover : PointHistoryCover() {
            override fun toString(): String = "Nothing"
        }

        data object ProgressCover : PointHistoryCover() {
            override fun toString(): String = "Progress"
        }

        data object AboutPointDialog : PointHistoryCover(), PointHistoryDialog

        data object AboutShardDialog : PointHistoryCover(), PointHistoryDialog

        data object AboutUnapprovedPointDialog : PointHistoryCover(), PointHistoryDialog
    }

    interface PointHistoryDialog

    /**
     * Requires no overlay, a START or SUCCESS paging state, and a non-null cursor. PROGRESS and
     * the error states block further loading.
     */
    val canLoadMore : Boolean
        get() = (cover == PointHistoryCover.NoCover && (((pagingState == CodePagingState.START) || (pagingState == CodePagingState.SUCCESS)) && (nextCursor != null)))

    /**
     * True only before any page has loaded, when no cursor exists yet.
     */
    val isInitial: Boolean
        get() = (pagingState == CodePagingState.START) && nextCursor == null

    private fun buildItems(state: PointHistoryState): List<PointHistoryItem> {
        val items = mutableListOf<PointHistoryItem>()
        items.add(
            PointHistoryItem.PointsSummary(
                currentPoint = state.approvedPoint,
                unapprovedPoint = state.unapprovedPoint,
                shardNumber = state.shardNumber
            )
        )
        items.add(PointHistoryItem.Divider)

        // groupBy keeps dates in first-seen order and keeps the log order within each date.
        // Non-adjacent logs with the same date are merged under one header.
        val grouped: Map<YMD, List<PointLog>> = state.pointLogs.groupBy { it.date }
        grouped.forEach { (date, logs) ->
            items.add(PointHistoryItem.DateHeader(date))
            items.addAll(logs.map {
                PointHistoryItem.PointLogRow(it)
            })
        }

        when (state.pagingState) {
            // Nothing is appended before the first load.
            CodePagingState.START -> {

            }
            CodePagingState.SUCCESS -> {
                // The empty message appears only when a successful load leaves no logs at all.
                if (state.pointLogs.isEmpty()) {
                    items.add(PointHistoryItem.EmptyMessage)
                }
            }
            CodePagingState.PROGRESS -> {
                items.add(PointHistoryItem.ProgressItem)
            }
            CodePagingState.NETWORK_ERROR -> {
                items.add(PointHistoryItem.NetworkErrorItem)
            }
            CodePagingState.OTHER_ERROR -> {
                items.add(PointHistoryItem.OtherErrorItem)
            }
        }

        // The end marker always comes last, after any status row.
        items.add(PointHistoryItem.ListEnd)

        return items
    }
}
