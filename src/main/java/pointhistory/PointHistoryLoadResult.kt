/*
 * Holds the PointLogsData produced by a history load and gives it value semantics: two results are
 * equal, and hash alike, exactly when their wrapped data is equal.
 */
package pointhistory

import jp.cyrinix.code.model.pointlog.PointLogsData

class PointHistoryLoadResult(pointHistoryListResult: PointLogsData) {
    val pointLogsData: PointLogsData = pointHistoryListResult

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointHistoryLoadResult) return false

        // Delegating to PointLogsData equality means the result compares however that type defines
        // equality.
        if (pointLogsData != other.pointLogsData) return false

        return true
    }

    override fun hashCode(): Int {
        return pointLogsData.hashCode()
    }

    override fun toString(): String {
        return "PointHistoryLoadUseCaseResult(pointHistoryListResult=$pointLogsData)"
    }
}
