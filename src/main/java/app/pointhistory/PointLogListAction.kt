/*
 * Closed set of actions for the point log list: an opening action with point and shard counts,
 * load results and errors, dialog requests, update start and end, and the steps of showing a
 * history page from a URL with headers. Because the class is sealed, a `when` over these actions
 * can be exhaustive without an else branch, so a new variant must be handled wherever such a
 * `when` exists.
 */
package app.pointhistory

import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogsData

sealed class PointLogListAction {
        /**
         * Carries the approved and unapproved point totals separately, next to the shard count.
         */
        data class OnCreate(
                val approvedTamaruPoint: Int,
                val unapprovedTamaruPoint: Int,
                val shardCount: Int
        ) : PointLogListAction()
        data class FetchPointLogItemSuccess(val pointLogResult: PointLog) : PointLogListAction()
        /**
         * Variants without data are data objects, so they compare by type and print their plain
         * name.
         */
        data object LoadNetworkError : PointLogListAction()
        data object OtherError : PointLogListAction()
        data object ScreenProgress : PointLogListAction()
        data object ShowAboutShardDialog : PointLogListAction()
        data object ShowAboutPointDialog : PointLogListAction()
        data object ShowAboutUnapprovedPointDialog : PointLogListAction()
        data object DismissCover : PointLogListAction()
        data object BeginPointLogUpdate : PointLogListAction()
        data object EndPointLogUpdate : PointLogListAction()
        /**
         * Keeps the id of the log whose update failed, tying the error to that one entry.
         */
        data class PointLogUpdateNetworkError(val pointLogId: Long) : PointLogListAction()
        data object StartLoad : PointLogListAction()
        data class LoadSuccess(val pointLogListResult: PointLogsData) : PointLogListAction()
        /**
         * Carries a header map from name to value together with the URL.
         */
        data class StartTeldeDorHistoryShowing(val url: String, val headers: Map<String, String>) : PointLogListAction()
        data object EndTeldeDorHistoryLoading : PointLogListAction()
        data object EndTeldeDorHistoryAnimation : PointLogListAction()
        data object CloseTeldeDorHistory : PointLogListAction()
    }
