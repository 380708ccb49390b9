/*
 * Suspends until the shard flow emits its first value, then wraps that Shard unchanged in the
 * result; later emissions are ignored.
 */
package rennora

import app.repository.ShardRepository
import kotlinx.coroutines.flow.first

class RennoRaOnClickShardUseCaseImpl(
    private val shardRepository: ShardRepository
) : RennoRaOnClickShardUseCase {

    override suspend fun execute(): RennoRaOnClickShardUseCaseResult {
        val result = shardRepository.observeShards().first()
        return RennoRaOnClickShardUseCaseResult(
            shard = result
        )
    }
}
