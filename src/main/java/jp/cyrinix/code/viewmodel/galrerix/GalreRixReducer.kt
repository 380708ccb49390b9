/*
 * Turns dispatched actions into new screen state. Load actions change only the per-tab state
 * picked by the action's tab, while attention, tab-selection and reward-dialog actions change
 * top-level flags. A successful load rebuilds that tab's whole item list: rotating ad slots are
 * placed among the prices, spacers frame them, and affiliate links and a closing MREC ad come
 * after.
 */
package jp.cyrinix.code.viewmodel.galrerix

import jp.cyrinix.code.model.lazylist.CodePagingState
import java.util.concurrent.atomic.AtomicInteger
import app.mvi.BaseStore
import app.review.like.SortTab
import galrerix.Reducer
import galrerix.GalreRixState
import galrerix.GalreRixTabState

class GalreRixReducer() : BaseStore<GalreRixState, GalreRixAction>(), Reducer {
    /**
     * Builds a new default state on every call; the view model exposes it as its initial state.
     */
    override fun getCurrentState(): GalreRixState = GalreRixState()
    override fun reduce(
        state: GalreRixState,
        action: GalreRixAction
    ): GalreRixState = when(action)
    {
        is GalreRixAction.LoadStart -> {
            state.applyOrder(action.tab, ::toProgress)
        }
        is GalreRixAction.LoadSuccess -> {
            val adCounter = AtomicInteger()
            val items: MutableList<GalreRixItem> = mutableListOf()
            // Gives the index just past the last spacer, or 0 when there is none yet, because
            // indexOfLast returns -1; so the two spacers get 0 and 1.
            fun indexAfterLastSpace() = items.indexOfLast { it is GalreRixItem.SpaceItem } + 1
            items += GalreRixItem.SpaceItem(indexAfterLastSpace())
            action.commodityPrices.forEachIndexed { index, commodity ->
                // An ad before the 4th price and every 9 prices after it, cycling through three ad slots
                if ((index - 3)%9 == 0) {
                    items += GalreRixItem.AdItem(adCounter.getAndIncrement()%3)
                }
                items += GalreRixItem.PriceItem(commodity, index == action.commodityPrices.lastIndex)
            }
            items += GalreRixItem.SpaceItem(indexAfterLastSpace())
            // The first and last flags are set by position, so a single link is both.
            action.affiliateLinks.forEachIndexed { index, link ->
                items += GalreRixItem.AffiliateLinkItem(
                    link,
                    index == 0,
                    index == action.affiliateLinks.lastIndex
                )
            }
            // The MREC ad is appended after the links even when there are no prices or links.
            items.add(GalreRixItem.MrecAdItem)
            state.applyOrder(action.tab) { toSuccess(items, it) }
        }
        is GalreRixAction.NetworkError -> {
            state.applyOrder(action.tab, ::toNetworkError)
        }
        is GalreRixAction.OtherError -> {
            state.applyOrder(action.tab, ::toOtherError)
        }
        is GalreRixAction.CallShopPriceAttention -> {
            state.copy(isVisibleShopPriceAttention = action.visible)
        }
        is GalreRixAction.SelectTab -> {
            state.copy(selectedTab = action.tab)
        }
        GalreRixAction.Closed -> {
            state.copy(isShowRewardUnchallengeableDialog = true)
        }
        GalreRixAction.Idle -> {
            state.copy(isShowRewardUnchallengeableDialog = false)
        }
    }

    /**
     * Applies reduce to the tab state chosen by sortOrder and leaves the other tab's state
     * untouched.
     */
    private fun GalreRixState.applyOrder(
        sortOrder: SortTab,
        reduce: (GalreRixTabState) -> GalreRixTabState
    ): GalreRixState {
        return when(sortOrder) {
            SortTab.BY_NEW_ARRIVAL -> {
                copy(byNewArrivalTabState = reduce(byNewArrivalTabState))
            }
            SortTab.BY_LOW_PRICE -> {
                copy(byLowPriceTabState = reduce(byLowPriceTabState))
            }
        }
    }

    private fun toSuccess(items: List<GalreRixItem>, it: GalreRixTabState) : GalreRixTabState {
        return it.copy(pagingState = CodePagingState.SUCCESS, items = items)
    }

    private fun toProgress(it: GalreRixTabState) : GalreRixTabState {
        return it.copy(pagingState = CodePagingState.PROGRESS)
    }

    private fun toNetworkError(it: GalreRixTabState) : GalreRixTabState {
        return it.copy(pagingState = CodePagingState.NETWORK_ERROR)
    }
    private fun toOtherError(it: GalreRixTabState) : GalreRixTabState {
        return it.copy(pagingState = CodePagingState.OTHER_ERROR)
    }
}
