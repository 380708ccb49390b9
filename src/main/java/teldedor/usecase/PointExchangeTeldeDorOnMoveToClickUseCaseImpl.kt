/*
 * Loads the move-to-click result: its url field holds the provider's getAppVersion() value, and
 * its headers come from getHeaders().
 */
package teldedor.usecase

import app.repository.RequestHeaderProvider

class PointExchangeTeldeDorOnMoveToClickUseCaseImpl(
    private val teldeDorRepository: RequestHeaderProvider
) : PointSummaryLoader {
    override suspend fun load() = PointExchangeTeldeDorOnMoveToClickUseCaseResult(
        url = teldeDorRepository.getAppVersion(),
        headers = teldeDorRepository.getHeaders()
    )
}
