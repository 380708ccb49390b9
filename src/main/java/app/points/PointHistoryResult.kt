/*
 * Holds fetched point logs, and its toString prints a fixed label that differs from the class
 * name.
 */
package app.points

import jp.cyrinix.code.model.pointlog.PointLogsData

data class PointHistoryResult(val pointLogsData: PointLogsData) {
    override fun toString(): String =
        "PointExchangeAmazonV2OnLoadHistoryUseCaseResult(pointLogsData=$pointLogsData)"
}
