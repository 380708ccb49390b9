/*
 * Produces this reward's AsyncValueSource result. When rewards are enabled, it refreshes badge
 * counts and then clears shards, and returns success with shard 7 and rate 10. Otherwise it
 * returns Failed without touching either repository.
 */
package app.async

import app.repository.BadgeCountRepository
import app.repository.MovementRepository
import app.repository.ShardRepository

class ZenviRioTutorialRewardUseCaseImpl constructor(
    private val movementRepository: MovementRepository,
    private val newPointRepository: BadgeCountRepository,
    private val shardRepository: ShardRepository,
) : AsyncValueSource {
    override suspend fun load(): ExecutionResult {
        return if (movementRepository.isRewardsEnabled()) {
            newPointRepository.refreshBadgeCounts()
            shardRepository.clearShards()
            // 固定値を返す
            ExecutionResult.Succeed(7, 10)
        } else {
            ExecutionResult.Failed
        }
    }
}
