/*
 * Wraps one fetched page of point-log data for the caller.
 */
package app.data.api

import jp.cyrinix.code.model.pointlog.PointLogsData

data class PointExchangeWaonV2OnLoadHistoryUseCaseResult(
    val pointLogsData: PointLogsData,
)
