/*
 * Supplies only request headers for a redirect request, taken from the provider's getHeaders().
 */
package teldedor.usecase

import app.repository.RequestHeaderProvider

class PointExchangeTeldeDorRedirectRequestUseCaseImpl(
    private val teldeDorRepository: RequestHeaderProvider
) : HistoryLoader {
    override suspend fun load() = PointExchangeTeldeDorRedirectRequestUseCaseResult(
        headers = teldeDorRepository.getHeaders()
    )
}
