package app.pointhistory2

import jp.cyrinix.code.model.pointlog.PointLog

/**
 * Holds the single point log fetched by the update use case.
 */
data class SyneLorUpdateUseCaseResult(
    val pointLog: PointLog
)
