/*
 * Declares a suspending load that returns a Flow of results.
 */
package app.talnolix

import kotlinx.coroutines.flow.Flow

interface ObriRoLoadUseCase {
    suspend fun execute(): Flow<ObriRoLoadUseCaseResult>
}
