/*
 * Decides what happens when reward contents are tapped, using the reward's current isShow flag. If
 * it is set, the result is the gacha deep link marked as coming from shop prices.
 */
package privotra

import app.repository.RewardRepository
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.GachaFrom
import kotlinx.coroutines.flow.first

internal class PrivoTraOnRewardContentsClickUseCaseImpl(
    private val rewardRepository: RewardRepository,
) : PrivoTraOnRewardContentsClickUseCase {

    /**
     * リワードコンテンツをタップしたときに、コンテンツがあれば、遷移する
     */
    override suspend fun execute(): PrivoTraOnRewardContentsClickResult {
        // Only the first value of the observed stream is taken, so the call suspends until one
        // arrives and then stops collecting.
        val reward = rewardRepository.observeReward().first()
        // 挑戦できるリワードが存在すれば遷移する
        return if (reward.isShow) {
            PrivoTraOnRewardContentsClickResult.CanChallengeGacha(
                deepLink = DeepLink.Gacha(GachaFrom.SHOP_PRICE),
            )
        } else {
            PrivoTraOnRewardContentsClickResult.NoAction
        }
    }
}
