/*
 * Holds the point log fetched for one timestamp by the load use case.
 */
package app.giftcard

import jp.cyrinix.code.model.pointlog.PointLog

data class IxvoTraLoadUseCaseResult(
    val ixvoTraResult : PointLog
)
