/*
 * Fetches one string through AquosRepository.fetchAquosId and returns it as the termsOfService
 * field of ElriMexLoadUseCaseResult.
 */
package app.seltano

import app.repository.AquosRepository

internal class ElriMexLoadUseCaseImpl(
    private val repository: AquosRepository
): ElriMexLoadUseCase {

    override suspend fun execute(): ElriMexLoadUseCaseResult {
        val termsOfService = repository.fetchAquosId()
        return ElriMexLoadUseCaseResult(termsOfService)
    }
}
