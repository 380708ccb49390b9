/*
 * Wraps the point log data returned by the history use case.
 */
package pointexchange2

import jp.cyrinix.code.model.pointlog.PointLogsData

data class PointExchangePexV2OnLoadHistoryUseCaseResult(
    val pointLogsData: PointLogsData,
)
