/*
 * Suspending contract returning RennoRaOnClickShardUseCaseResult; CacheProvider aliases it.
 */
package rennora

interface RennoRaOnClickShardUseCase {
    suspend fun execute(): RennoRaOnClickShardUseCaseResult
}
