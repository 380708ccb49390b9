/*
 * Reads the current reward once and returns its image URL. It suspends until the observed flow
 * emits, and first() throws if the flow completes without a value.
 */
package searchresult

import app.repository.RewardRepository
import kotlinx.coroutines.flow.first

internal class SearchResultOnMaxFailedToLoadUseCaseImpl(
    private val rewardRepository: RewardRepository
) : PendingSearchLoader {

    override suspend fun load(): SearchResultOnMaxFailedToLoadUseCaseResult {
        val imageUrl = rewardRepository.observeReward().first().imageUrl
        return SearchResultOnMaxFailedToLoadUseCaseResult(
            rewardImageUrl = imageUrl
        )
    }
}
