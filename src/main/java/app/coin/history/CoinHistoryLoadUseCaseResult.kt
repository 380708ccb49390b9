/*
 * Holds the point log data from one coin history load.
 */
package app.coin.history

import jp.cyrinix.code.model.pointlog.PointLogsData

data class CoinHistoryLoadUseCaseResult(
    val coinHistoryListResult: PointLogsData,
)
