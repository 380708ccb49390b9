/*
 * Wraps one PointLog from the repository as the result of a single-item fetch; equality and
 * hashing depend only on that log, so two results with equal logs are interchangeable.
 */
package pointhistory

import jp.cyrinix.code.model.pointlog.PointLog

class FetchPointLogItemResult(pointLogResult: PointLog) {
    val pointLog: PointLog = pointLogResult

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchPointLogItemResult) return false

        // The wrapped log is the only compared state, which keeps equals consistent with hashCode
        // below.
        if (pointLog != other.pointLog) return false

        return true
    }

    override fun hashCode(): Int {
        return pointLog.hashCode()
    }

    override fun toString(): String {
        return "FetchPointLogItemUseCaseResult(pointLogResult=$pointLog)"
    }
}
