/*
 * Carries the point count and the spaced account number, which is empty when unavailable.
 */
package pointexchange2

data class PointExchangePexV2OnCreateUseCaseResult (
    val approvedTamaruPoint: Int,
    val accountNumber: String
)
