/*
 * Takes the current reward once and returns only its isShow flag as the gacha result.
 */
package app.usecase

import kotlinx.coroutines.flow.first
import app.repository.RewardRepository

class HandlePointOnClickGachaUseCaseImpl(
    private val rewardRepository: RewardRepository,
) : GachaUseCase {
    override suspend fun execute(): GachaUseCaseResult {
        // first() suspends until one reward is emitted, then stops collecting.
        val reward = rewardRepository.observeReward().first()
        return GachaUseCaseResult(
            reward.isShow,
        )
    }
}
