/*
 * Exchanges reward points for bottles. It reads the point total through fetchAverage and rejects
 * the request if the total cannot cover 5000 points per bottle. It then passes the remaining
 * points to grantRewardPoints and performs the exchange, then reloads the detail data and the
 * badge counts. Shards are cleared only for a shard reward.
 */
package app.zenvirio.usecase

import api.ApiCancelledException
import app.matching.ScoreRepository
import app.repository.BadgeCountRepository
import app.repository.MovementRepository
import app.repository.ShardRepository
import jp.cyrinix.code.model.movement.RewardType

class ExchangeZenviRioUseCaseImpl(
    private val movementRepository: MovementRepository,
    private val zenviRioLoadUseCaseHelper: ScoreRepository,
    private val newPointRepository: BadgeCountRepository,
    private val shardRepository: ShardRepository,
) : ExchangeZenviRioUseCase {

    companion object {
        private const val POINT_COST = 5000.0
    }

    override suspend fun execute(withAd: Boolean, bottleCount: Int): ExchangeZenviRioUseCaseResult {
        val currentPoint = zenviRioLoadUseCaseHelper.fetchAverage()

        // With 12000 points and 2 bottles, the cost is 10000, so the exchange proceeds and 2000 is
        // passed on. With 3 bottles, the cost is 15000, so the check throws before any repository
        // write.
        if (currentPoint < POINT_COST*bottleCount) {
            throw ApiCancelledException()
        }

        movementRepository.grantRewardPoints(currentPoint-(POINT_COST * bottleCount))
        val reward = movementRepository.exchangeBottle(withAd)
        val loadResult = zenviRioLoadUseCaseHelper.fetchDetail()

        newPointRepository.refreshBadgeCounts()
        if (reward.rewardType == RewardType.TAMARU_SHARD) {
            shardRepository.clearShards()
        }

        return ExchangeZenviRioUseCaseResult(reward, loadResult)
    }
}
