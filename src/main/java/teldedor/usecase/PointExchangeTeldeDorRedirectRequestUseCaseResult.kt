/*
 * Holds the header map used for a redirect request.
 */
package teldedor.usecase

data class PointExchangeTeldeDorRedirectRequestUseCaseResult(
    val headers: Map<String, String>
)
