/*
 * Reduces RankingAction values into LanbeNixState, which holds one LanbeNixTabState per ranking
 * tab. Each tab action reads that tab's state with getTabState, copies it and writes it back
 * through withTabState. LoadSuccess appends the page, rebuilds every row from all loaded
 * commodities and decides whether paging may continue. The other tab actions only change
 * pagingState, while tab selection and the dialog flag act on top-level fields.
 */
package app.lanbenix

import app.mvi.BaseStore
import app.review.like.RankingTabs
import jp.cyrinix.code.model.lazylist.CodePagingState

class RankingListReducer : BaseStore<LanbeNixState, RankingAction>(),
    RankingReducer {
    companion object {}

    override fun getCurrentState(): LanbeNixState = LanbeNixState()

    override fun reduce(state: LanbeNixState, action: RankingAction): LanbeNixState =
        when (action) {
            is RankingAction.StartLoad -> {
                // Only pagingState changes, so rows already loaded stay in place.
                val tabState = state.getTabState(action.tab)
                state.withTabState(
                    tab = action.tab,
                    tabState = tabState.copy(
                        pagingState = CodePagingState.PROGRESS,
                    )
                )
            }

            is RankingAction.LoadSuccess -> {
                val tabState = state.getTabState(action.tab)
                // For example, 4 pages already loaded makes this 5.
                val totalLoadedPage = tabState.loadedPage + 1
                val pageInfo = action.rankingListResult.pageInfo
                // No further paging after the fifth page
                val endCursor = if (totalLoadedPage < 5 && pageInfo.hasNextPage) {
                    pageInfo.endCursor
                } else null
                // Rows are rebuilt from the full accumulated list, so ranks continue from earlier
                // pages instead of restarting at 1.
                val commodities = tabState.commodities + action.rankingListResult.commodities

                val spacerTopItem = listOf(RankingListItem.Spacer)
                // Local to each rebuild, so ad kinds always restart from 0.
                var adIndex = 0
                // Each commodity becomes its own row, plus optional ad and affiliate rows;
                // showDivider is false only for the last accumulated commodity.
                val items = commodities.flatMapIndexed { index, commodity ->
                    var commodityItems: List<RankingListItem> =
                        listOf(
                            RankingListItem.RankingCommodityItem(
                                rank = index + 1,
                                rankingCommodity = commodity,
                                showDivider = index < commodities.size - 1
                            )
                        )

                    // An ad follows the 3rd commodity and then every 9th one, cycling through 3 kinds
                    if ((index - 2) % 9 == 0) {
                        // Indexes 2, 11, 20 and 29 get kinds 0, 1, 2 and 0; for indexes 0 and 1
                        // the remainder is negative, so they get no ad.
                        commodityItems = commodityItems + RankingListItem.AdItem(
                            adIndex % 3,
                            action.rewardImageUrl
                        )
                        adIndex++
                    }

                    // The mid-list block follows index 9 only once at least 20 commodities are
                    // loaded. Once paging has ended, the last commodity gets a spacer, the links
                    // marked isLastBlock and the footer instead.
                    commodityItems =
                        if (commodities.size >= 20 &&
                            index == 9
                        ) {
                            // isFirst and isLast mark the block's edges; an empty link list adds
                            // no rows here.
                            commodityItems + action.affiliateLinks.mapIndexed { i, affiliateLink ->
                                RankingListItem.AffiliateLinkItem(
                                    affiliateLink = affiliateLink,
                                    isFirst = i == 0,
                                    isLast = i == action.affiliateLinks.size - 1,
                                    isLastBlock = false
                                )
                            }
                        } else if (endCursor == null && commodities.size - 1 == index) {
                            commodityItems + listOf(RankingListItem.Spacer) +
                                    action.affiliateLinks.mapIndexed { i, affiliateLink ->
                                        RankingListItem.AffiliateLinkItem(
                                            affiliateLink = affiliateLink,
                                            isFirst = i == 0,
                                            isLast = i == action.affiliateLinks.size - 1,
                                            isLastBlock = true
                                        )
                                    } + listOf(RankingListItem.LoadingFooter)
                        } else commodityItems
                    commodityItems
                }

                // The top spacer always leads the rows, and nextCursor is null once paging stops.
                state.withTabState(
                    tab = action.tab,
                    tabState = tabState.copy(
                        pagingState = CodePagingState.SUCCESS,
                        items = spacerTopItem + items,
                        nextCursor = endCursor,
                        loadedPage = totalLoadedPage,
                        commodities = commodities,
                    )
                )
            }

            is RankingAction.NetworkError -> {
                val tabState = state.getTabState(action.tab)
                // Loaded commodities, loadedPage and nextCursor are kept, so a later load
                // continues from the same point.
                state.withTabState(tab = action.tab, tabState = tabState.copy(pagingState = CodePagingState.NETWORK_ERROR))
            }

            is RankingAction.OtherError -> {
                val tabState = state.getTabState(action.tab)
                state.withTabState(
                    tab = action.tab,
                    tabState = tabState.copy(pagingState = CodePagingState.OTHER_ERROR)
                )
            }

            is RankingAction.SelectRankingTab -> {
                // Either branch leaves byReviewTabSelected true, whichever tab is chosen.
                if (state.byReviewTabSelected) {
                    state.copy(selectedTab = action.tab)
                } else {
                    state.copy(selectedTab = action.tab, byReviewTabSelected = true)
                }
            }

            // Refresh raises the dialog flag and Idle clears it; neither touches tab state.
            RankingAction.Refresh -> {
                state.copy(isShowRewardUnchallengeableDialog = true)
            }

            RankingAction.Idle -> {
                state.copy(isShowRewardUnchallengeableDialog = false)
            }
        }

    /**
     * Any tab other than BY_PURCHASE is written to byReview.
     */
    private fun LanbeNixState.withTabState(
        tab: RankingTabs.RankingTab,
        tabState: LanbeNixTabState,
    ): LanbeNixState =
        if (tab == RankingTabs.RankingTab.BY_PURCHASE) {
            this.copy(byPurchase = tabState)
        } else {
            this.copy(byReview = tabState)
        }
}
