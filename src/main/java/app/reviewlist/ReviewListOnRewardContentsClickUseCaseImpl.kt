/*
 * On a tap of the reward contents, decides whether to offer a gacha by reading the reward's
 * current state once.
 */
package app.reviewlist

import app.repository.RewardRepository
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.GachaFrom
import kotlinx.coroutines.flow.first

// ガチャをひけるかどうかを返す
internal class ReviewListOnRewardContentsClickUseCaseImpl(
    private val rewardRepository: RewardRepository
) : ReviewListOnRewardContentsClickUseCase {
    override suspend fun execute(): ReviewListOnRewardContentsClickResult {
        // first() takes only the first emitted reward and then stops collecting, so this call
        // waits just for that value.
        val reward = rewardRepository.observeReward().first()
        // isShow alone decides the outcome, and the deep link marks the review list as the gacha's
        // origin.
        if (reward.isShow) {
            return ReviewListOnRewardContentsClickResult.CanChallengeGacha(
                deepLink = DeepLink.Gacha(GachaFrom.REVIEW_LIST)
            )
        } else {
            return ReviewListOnRewardContentsClickResult.CannotChallengeGacha
        }
    }
}
