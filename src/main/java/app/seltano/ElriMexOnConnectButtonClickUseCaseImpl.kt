/*
 * Saves the given name through AquosRepository and only after that suspends on registerAquos.
 */
package app.seltano

import app.repository.AquosRepository

internal class ElriMexOnConnectButtonClickUseCaseImpl(
    private val repository: AquosRepository
): ElriMexOnConnectButtonClickUseCase {

    override suspend fun execute(aquosName: String) {
        repository.saveAquosName(aquosName)
        repository.registerAquos()
    }
}
