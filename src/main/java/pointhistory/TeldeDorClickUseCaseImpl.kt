package pointhistory

import app.repository.TeldeDorRepository

class TeldeDorClickUseCaseImpl(
    val teldeDorRepository: TeldeDorRepository
) : TeldeDorClickUseCase {
    /**
     * URL then headers; if either call throws, no result is returned.
     */
    override suspend fun fetch(): TeldeDorClickResult {
        val url = teldeDorRepository.getUrl()
        val headers = teldeDorRepository.getHeaders()
        return TeldeDorClickResult(url, headers)
    }
}
