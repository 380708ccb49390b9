/*
 * Decides what a reward-contents click leads to, based on a single snapshot of the reward
 * configuration. When isShow is true, the result carries a gacha deep link marked as coming from
 * the search result. Otherwise the result is the not-challengeable object.
 */
package searchresult

import app.repository.RewardRepository
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.GachaFrom
import kotlinx.coroutines.flow.first

internal class SearchResultOnRewardContentsClickUseCaseImpl(
    private val rewardRepository: RewardRepository
) : SearchConditionLoader {

    override suspend fun load(): SearchResultOnRewardContentsClickUseCaseResult {
        // Only the first emitted configuration is read, so later changes do not affect this call.
        val rewardConfiguration = rewardRepository.observeReward().first()
        return if (rewardConfiguration.isShow) {
            val deepLink = DeepLink.Gacha(GachaFrom.SEARCH_RESULT)
            SearchResultOnRewardContentsClickUseCaseResult
                .CanChallengeGacha(deepLink)
        } else {
            SearchResultOnRewardContentsClickUseCaseResult.NotChallengeableGacha
        }
    }
}
