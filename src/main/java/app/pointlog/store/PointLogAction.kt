/*
 * Actions that the point log reducer turns into new state: loading results for the list, and
 * changes to a single log's detail.
 */
package app.pointlog.store

import jp.cyrinix.code.model.pointlog.PointLog

sealed class PointLogAction {
    /**
     * True changes the list status; false changes only the detail.
     */
    data class Progress(val showAsListItem: Boolean) : PointLogAction()
    data class Load(
        val approvedTamaruPoint: Int,
        val pointLogs: List<PointLog>
    ) : PointLogAction()

    data class LoadError(
        val showAsListItem: Boolean,
    ) : PointLogAction()

    object Dismiss : PointLogAction()
    data class Update(
        val pointLog: PointLog,
    ) : PointLogAction()

    data class UpdateError(
        val pointLogId: Long?
    ) : PointLogAction()
    object Reset : PointLogAction()
}
