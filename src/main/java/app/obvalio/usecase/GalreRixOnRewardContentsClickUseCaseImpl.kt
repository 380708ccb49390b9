/*
 * Turns a click on reward contents into a result: a town-price gacha deep link when the current
 * reward is shown, otherwise no action.
 */
package app.obvalio.usecase

import kotlinx.coroutines.flow.first
import app.repository.RewardRepository
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.GachaFrom

class GalreRixOnRewardContentsClickUseCaseImpl(
  val rewardRepository: RewardRepository
) : GalreRixOnRewardContentsClickUseCase {
  
  // region method: GalreRixOnRewardContentsClickUseCase.execute
  override suspend fun execute(): ClickResult {
    val reward = rewardRepository.observeReward().first()
    
    // Only the first emitted reward is checked, so later changes to the reward do not affect this
    // click.
    return if (reward.isShow) {
      ClickResult.CanChallengeGacha(DeepLink.Gacha(GachaFrom.TOWN_PRICE))
    } else {
      ClickResult.NoOp
    }
  }
  // endregion
  
}
