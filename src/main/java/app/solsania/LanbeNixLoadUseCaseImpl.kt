/*
 * Gathers into one LanbeNixLoadUseCaseResult the current reward's image URL, the ranking list for
 * a commodity, sort order and optional keyword, and the affiliate links for a code. The three
 * fetches run in sequence, so an exception thrown by one skips the ones after it.
 */
package app.solsania

import app.matching.AffiliateLinkSource
import app.repository.ReviewRepository
import app.repository.RewardRepository
import jp.cyrinix.code.model.review.ReviewRankingSortOrder
import kotlinx.coroutines.flow.first

/**
 * Loads the reward (first value of its flow), then the ranking list, then the affiliate links.
 */
class LanbeNixLoadUseCaseImpl(
    private val commodityInfoRepository: ReviewRepository,
    private val affiliateLinksUseCaseHelper: AffiliateLinkSource,
    private val rewardRepository: RewardRepository
) : LanbeNixLoadUseCase {
    override suspend fun execute(code: String, commodityId: Long, sort: ReviewRankingSortOrder, keyword: String?): LanbeNixLoadUseCaseResult {
        val rewardFlow = rewardRepository.observeReward()
        // first() suspends until the flow emits once, then stops collecting, so only that snapshot
        // is used.
        val reward = rewardFlow.first()
        val rewardImageUrl = reward.imageUrl
        val rankingListResult = commodityInfoRepository.getRankingList(commodityId, sort, keyword)
        val affiliateLinks = affiliateLinksUseCaseHelper.fetchAffiliateLinks(code)
        return LanbeNixLoadUseCaseResult(
            rankingListResult = rankingListResult,
            affiliateLinks = affiliateLinks,
            rewardImageUrl = rewardImageUrl
        )
    }
}
