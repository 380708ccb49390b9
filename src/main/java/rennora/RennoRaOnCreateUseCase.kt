/*
 * Non-suspending execute hands back a Flow of RennoRaOnCreateUseCaseResult to collect.
 */
package rennora

import kotlinx.coroutines.flow.Flow

interface RennoRaOnCreateUseCase {
    fun execute(): Flow<RennoRaOnCreateUseCaseResult>
}
