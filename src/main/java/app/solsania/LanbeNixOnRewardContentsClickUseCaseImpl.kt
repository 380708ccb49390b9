/*
 * Decides the result of a reward-contents click by reading the current reward once. If its isShow
 * flag is set, the result is a gacha deep link from RANKING; otherwise it is NotEligible.
 */
package app.solsania

import app.repository.RewardRepository
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.GachaFrom
import kotlinx.coroutines.flow.first

class LanbeNixOnRewardContentsClickUseCaseImpl(
    private val rewardRepository: RewardRepository
) : LanbeNixOnRewardContentsClickUseCase {
    override suspend fun execute(): LanbeNixClickResult {
        val reward = rewardRepository.observeReward().first()
        return if (reward.isShow) {
            LanbeNixClickResult.CanChallengeGacha(DeepLink.Gacha(GachaFrom.RANKING))
        } else {
            LanbeNixClickResult.NotEligible
        }
    }
}
