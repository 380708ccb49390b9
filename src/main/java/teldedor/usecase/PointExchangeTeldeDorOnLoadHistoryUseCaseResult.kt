/*
 * Wraps the fetched point logs page returned by history loading.
 */
package teldedor.usecase

import jp.cyrinix.code.model.pointlog.PointLogsData

data class PointExchangeTeldeDorOnLoadHistoryUseCaseResult(
    val pointLogsData: PointLogsData
)
