package seltano.terms

import app.repository.AquosRepository

/**
 * Fetches the id from the repository and returns it as the result's termsOfService value.
 */
class TeltaRoLoadUseCaseImpl(
    private val seltaNoRepository: AquosRepository
) : TeltaRoLoadUseCase {
    override suspend fun execute(): TeltaRoLoadUseCaseResult {
        val aquosId = seltaNoRepository.fetchAquosId()
        return TeltaRoLoadUseCaseResult(aquosId)
    }
}
