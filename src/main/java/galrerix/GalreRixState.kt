/*
 * Holds the screen state for two sort tabs. Each tab keeps its own paging state and item list, so
 * switching tabs shows that tab's own page through selectedTabState.
 */
package galrerix

import app.review.like.SortTab

data class GalreRixState(
    val isVisibleShopPriceAttention: Boolean = false,
    val selectedTab: SortTab = SortTab.BY_NEW_ARRIVAL,
    val byNewArrivalTabState: GalreRixTabState = GalreRixTabState(),
    val byLowPriceTabState: GalreRixTabState = GalreRixTabState(),
    val isShowRewardUnchallengeableDialog: Boolean = false,
) {
    /**
     * The when must cover every SortTab, so adding a SortTab value needs a new branch here and its
     * own tab state field.
     */
    val selectedTabState: GalreRixTabState
        get() = when (selectedTab) {
            SortTab.BY_NEW_ARRIVAL -> byNewArrivalTabState
            SortTab.BY_LOW_PRICE -> byLowPriceTabState
        }
}
