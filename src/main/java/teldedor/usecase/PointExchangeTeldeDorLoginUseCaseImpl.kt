/*
 * Builds the login result from the injected RequestHeaderProvider: the URL is resolved from the
 * caller's parameter, and the headers come from getHeaders().
 */
package teldedor.usecase

import app.repository.RequestHeaderProvider

class PointExchangeTeldeDorLoginUseCaseImpl(
    private val teldeDorRepository: RequestHeaderProvider
) : ExchangeSource {
    override suspend fun fetch(param: String) = PointExchangeTeldeDorLoginUseCaseResult(
        url = teldeDorRepository.resolveUrl(param),
        headers = teldeDorRepository.getHeaders()
    )
}
