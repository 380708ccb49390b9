/*
 * Holds the point count and formatted card number for the screen.
 */
package app.data.api

data class PointExchangeWaonV2OnCreateUseCaseResult (
    val approvedTamaruPoint : Int,
    val waonNumber : String,
)
