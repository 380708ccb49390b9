/*
 * Immutable URL-and-headers pair returned by the move-to-click load.
 */
package teldedor.usecase

data class PointExchangeTeldeDorOnMoveToClickUseCaseResult(
    val url: String,
    val headers: Map<String, String>,
)
