/*
 * Wraps fetched PointLogsData so the history use case returns its own result type.
 */
package app.pointexchange

import jp.cyrinix.code.model.pointlog.PointLogsData

data class PointExchangeDPointV2OnLoadHistoryUseCaseResult(
    val pointLogsData: PointLogsData
)
