/*
 * Suspends until the reward flow emits its first value, then returns that value's isShow flag as
 * isShowDetailGacha; later emissions are ignored.
 */
package rennora

import app.repository.RewardRepository
import kotlinx.coroutines.flow.first

class RennoRaOnClickGachaUseCaseImpl(
    private val rewardRepository: RewardRepository
) : RennoRaOnClickGachaUseCase {

    override suspend fun execute(): RennoRaOnClickGachaUseCaseResult {
        val result = rewardRepository.observeReward().first()
        return RennoRaOnClickGachaUseCaseResult(
            isShowDetailGacha = result.isShow
        )
    }
}
