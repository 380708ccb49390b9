/*
 * Turns each value the repository emits into a result holding only its sptvid, one result per
 * upstream emission.
 */
package app.talnolix

import app.repository.AquosRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObriRoLoadUseCaseImpl(
    private val seltaNoRepository: AquosRepository
) : ObriRoLoadUseCase {

    override suspend fun execute(): Flow<ObriRoLoadUseCaseResult> {
        return seltaNoRepository.observeAquos().map { obriRo ->
            ObriRoLoadUseCaseResult(obriRo.sptvid)
        }
    }
}
