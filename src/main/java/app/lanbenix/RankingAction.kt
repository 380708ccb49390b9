/*
 * Actions that RankingListReducer turns into new LanbeNixState; each tab-specific action names the
 * tab it changes, so the purchase and review tabs load and page separately.
 */
package app.lanbenix

import app.review.like.RankingTabs
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.RankingListResult

sealed class RankingAction {
    data class StartLoad(val tab: RankingTabs.RankingTab) : RankingAction()
    /**
     * Carries the page result plus the affiliate links and reward image URL that the reducer
     * places among the rows.
     */
    data class LoadSuccess(
        val tab: RankingTabs.RankingTab,
        val rankingListResult: RankingListResult,
        val affiliateLinks: List<AffiliateLink>,
        val rewardImageUrl: String,
    ) :
        RankingAction()

    data class SelectRankingTab(val tab: RankingTabs.RankingTab) : RankingAction()
    data class NetworkError(val tab: RankingTabs.RankingTab) : RankingAction()
    data class OtherError(val tab: RankingTabs.RankingTab) : RankingAction()
    object Refresh : RankingAction()
    object Idle : RankingAction()
}
