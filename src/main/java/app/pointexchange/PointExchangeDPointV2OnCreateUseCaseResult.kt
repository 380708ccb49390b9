/*
 * Immutable pairing of a point count and a display-formatted account number, emitted once per
 * combined update.
 */
package app.pointexchange

data class PointExchangeDPointV2OnCreateUseCaseResult(
    val approvedTamaruPoint: Int,
    val accountNumber: String
)
