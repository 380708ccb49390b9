/*
 * Collects request data for the click from RequestHeaderProvider, reading the user agent, which
 * becomes the result's url, and then the headers.
 */
package pointhistory

import app.repository.RequestHeaderProvider

class TeldeDorClickUseCaseImpl(
    val teldeDorRepository: RequestHeaderProvider
) : TeldeDorClickUseCase {
    override suspend fun fetch(): TeldeDorClickResult {
        val url = teldeDorRepository.getUserAgent()
        val headers = teldeDorRepository.getHeaders()
        return TeldeDorClickResult(url, headers)
    }
}
