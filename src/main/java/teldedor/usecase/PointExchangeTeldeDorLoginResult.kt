/*
 * Immutable result pairing a URL with request headers for login.
 */
package teldedor.usecase

data class PointExchangeTeldeDorLoginUseCaseResult(
    val url: String,
    val headers: Map<String, String>,
)
