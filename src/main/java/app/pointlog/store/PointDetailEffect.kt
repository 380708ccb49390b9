/*
 * Sealed effect set; CallRejected carries the point log id it concerns.
 */
package app.pointlog.store

sealed class PointDetailEffect {
    data class CallRejected(
        val pointLogId: Long
    ) : PointDetailEffect()
}
