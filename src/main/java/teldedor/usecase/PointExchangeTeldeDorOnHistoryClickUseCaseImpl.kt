/*
 * Loads the history-click result: its url field holds the provider's getUserAgent() value, and its
 * headers come from getHeaders().
 */
package teldedor.usecase

import app.repository.RequestHeaderProvider

class PointExchangeTeldeDorOnHistoryClickUseCaseImpl(
    private val teldeDorRepository: RequestHeaderProvider
) : PointLoader {
    override suspend fun load() = PointExchangeTeldeDorOnHistoryClickUseCaseResult(
        url = teldeDorRepository.getUserAgent(),
        headers = teldeDorRepository.getHeaders()
    )
}
