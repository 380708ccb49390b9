/*
 * Immutable URL-and-headers pair returned by the history-click load.
 */
package teldedor.usecase

data class PointExchangeTeldeDorOnHistoryClickUseCaseResult(
    val url: String,
    val headers: Map<String, String>,
)
