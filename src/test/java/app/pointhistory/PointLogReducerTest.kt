/*
 * Drives PointLogReducer as a pure function, feeding each returned state into the next reduce
 * call, so every assertion sees the effect of all actions so far. The first test walks a two-page
 * load, a single-row reload and a network error. The second walks the aggregator history overlay
 * through opening, loading, animation and close.
 */
package app.pointhistory

import app.pointhistory.PointHistoryState.PointHistoryCover
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pagenation.PageInfo
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogServerStatusEnum
import jp.cyrinix.code.model.pointlog.PointLogsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Point history's paging, its row reload after the rejected-point detail, and the aggregator history page's cover. */
class PointLogReducerTest {
    private val reducer = PointLogReducer()

    /**
     * Every log is a 100-point plain entry in December 2026; only id, day and status vary, so date
     * headers depend on the day alone.
     */
    private fun log(id: Long, day: Int, status: PointLogServerStatusEnum = PointLogServerStatusEnum.APPROVED) =
        PointLog.Plane(id, YMD(2026, 12, day), "", "log $id", "", status, 100)

    @Test
    fun pagesAppendUntilTheLastAndAReloadedRowReplacesItsOldSelf() {
        var state = reducer.reduce(PointHistoryState(), PointLogListAction.StartLoad)
        // While a load is running, no further page may be requested.
        assertFalse(state.canLoadMore)
        state = reducer.reduce(state, PointLogListAction.LoadSuccess(PointLogsData(listOf(log(1, 2), log(2, 2)), PageInfo(true, "c1"))))
        assertEquals("c1", state.nextCursor)
        assertTrue(state.canLoadMore)
        state = reducer.reduce(state, PointLogListAction.LoadSuccess(PointLogsData(listOf(log(3, 1)), PageInfo(false, "c2"))))
        // A page whose PageInfo says there is no next page drops the cursor, even though it
        // carries c2.
        assertNull(state.nextCursor)
        assertFalse(state.canLoadMore)
        assertEquals(listOf(1L, 2L, 3L), state.pointLogs.map { it.id })
        // Days 2 and 1 give two date headers, one per distinct day across both pages.
        assertEquals(2, state.items.count { it is PointHistoryItem.DateHeader })

        // The reloaded log 2 replaces its old row in place. As REJECTED it gets the REJECTED click
        // type, while the approved rows keep none.
        state = reducer.reduce(state, PointLogListAction.FetchPointLogItemSuccess(log(2, 2, PointLogServerStatusEnum.REJECTED)))
        assertEquals(listOf(null, PointHistoryItem.PointLogRow.ClickType.REJECTED, null),
            state.items.filterIsInstance<PointHistoryItem.PointLogRow>().map { it.clickType })

        state = reducer.reduce(state, PointLogListAction.LoadNetworkError)
        // The error row is second to last, so one item still follows it.
        assertEquals(PointHistoryItem.NetworkErrorItem, state.items[state.items.lastIndex - 1])
    }

    @Test
    fun aggregatorHistoryLiftsTheProgressCoverOnceSlidInAndCloses() {
        var state = reducer.reduce(PointHistoryState(), PointLogListAction.ScreenProgress)
        // Opening shows the history but keeps it disabled.
        state = reducer.reduce(state, PointLogListAction.StartTeldeDorHistoryShowing("http://x/history", mapOf("h" to "v")))
        assertTrue(state.teldeDorHistory.isVisible)
        assertFalse(state.teldeDorHistory.isEnabled)
        state = reducer.reduce(state, PointLogListAction.EndTeldeDorHistoryLoading)
        // The end of loading alone leaves the progress cover up; the end of the animation lifts it
        // and asks for the close.
        assertEquals(PointHistoryCover.ProgressCover, state.cover)
        state = reducer.reduce(state, PointLogListAction.EndTeldeDorHistoryAnimation)
        assertEquals(PointHistoryCover.NoCover, state.cover)
        assertTrue(state.teldeDorHistory.isEnabled)
        assertTrue(state.teldeDorHistory.isCloseRequested)
        state = reducer.reduce(state, PointLogListAction.CloseTeldeDorHistory)
        assertFalse(state.teldeDorHistory.isVisible)
        // Closing also empties the URL.
        assertEquals("", state.teldeDorHistory.url)
    }
}
