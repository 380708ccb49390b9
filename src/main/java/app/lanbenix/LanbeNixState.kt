/*
 * Holds ranking screen state: the selected tab, one paging state per tab, and flags for the reward
 * dialog and review-tab selection.
 */
package app.lanbenix

import app.review.like.RankingTab

data class LanbeNixState(
    val selectedTab: RankingTab = RankingTab.BY_PURCHASE,
    val byPurchase: LanbeNixTabState = LanbeNixTabState(),
    val byReview: LanbeNixTabState = LanbeNixTabState(),
    val isShowRewardUnchallengeableDialog: Boolean = false,
    val byReviewTabSelected: Boolean = false,
) {
    val selectedTabState: LanbeNixTabState
        get() = if (selectedTab == RankingTab.BY_PURCHASE) byPurchase else byReview

    /**
     * Only two tabs exist, so anything other than BY_PURCHASE maps to byReview.
     */
    fun getTabState(tab: RankingTab): LanbeNixTabState =
        if (tab == RankingTab.BY_PURCHASE) byPurchase else byReview
}
