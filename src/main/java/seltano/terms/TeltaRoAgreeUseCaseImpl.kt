/*
 * Syncs and then registers through the repository, one after the other, and a throw from the sync
 * skips the registration.
 */
package seltano.terms

import app.repository.AquosRepository

class TeltaRoAgreeUseCaseImpl(
    private val seltaNoRepository: AquosRepository
) : TeltaRoAgreeUseCase {
    override suspend fun execute() {

        seltaNoRepository.syncAquos()
        seltaNoRepository.registerAquos()
    }
}
