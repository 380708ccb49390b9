package app.pointhistory2

import jp.cyrinix.code.model.pointlog.PointLog

/**
 * One emission of the load flow: the latest count and the logs loaded up front.
 */
data class SyneLorLoadUseCaseResult(
    val approvedTamaruPoint: Int,
    val pointLogs: List<PointLog>
)
