/*
 * Returns a one-time snapshot of the current shards as the click result.
 */
package app.usecase

import kotlinx.coroutines.flow.first
import app.repository.ShardRepository

class HandlePointOnClickShardUseCaseImpl(
    private val shardRepository: ShardRepository,
) : PointUseCase {
    override suspend fun execute(): HandlePointOnClickShardUseCaseResult =
        HandlePointOnClickShardUseCaseResult(
            shard = shardRepository.observeShards().first(),
        )
}
