/*
 * The contract has three parts: events from the screen, actions that the reducer folds into
 * PrivoTraState, and side effects for the screen to run. The state keeps one PrivoTraTabState for
 * each sort tab, so loading or failing one tab leaves the other tab's rows and paging as they
 * were. An action that carries a nullable tab applies to that tab, or to the selected tab when the
 * tab is null. A successful load rebuilds that tab's whole row list from the price timeline and
 * the affiliate links.
 */
package app.rennora.contract

import app.commodityinfo.CommodityInfoAffiliateLinkItemState
import app.mvi.BaseStore
import app.review.like.SortTab
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.commodityinfo.PrivoTraData
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.AffiliateLink

/** The shop price list (PrivoTra): the tab shown, each tab's rows and paging, the notes and the gacha dialog. */
data class PrivoTraState(
    val isVisibleShopPriceAttention: Boolean = false,
    val selectedTab: SortTab = SortTab.BY_NEW_ARRIVAL,
    val byNewArrivalTabState: PrivoTraTabState = PrivoTraTabState(),
    val byLowPriceTabState: PrivoTraTabState = PrivoTraTabState(),
    val isShowRewardUnchallengeableDialog: Boolean = false,
) {
    /**
     * The when has no else, so it covers every SortTab value; a new tab must be added both here
     * and in update.
     */
    val selectedTabState: PrivoTraTabState
        get() = when (selectedTab) {
            SortTab.BY_NEW_ARRIVAL -> byNewArrivalTabState
            SortTab.BY_LOW_PRICE -> byLowPriceTabState
        }
}

/**
 * The defaults are START paging and no rows, the state before any load.
 */
data class PrivoTraTabState(
    val pagingState: CodePagingState = CodePagingState.START,
    val items: List<PrivoTraItem> = emptyList(),
)

/** A row of the shop price list. */
sealed class PrivoTraItem {
    /**
     * The index tells the two spacers apart: 0 comes before the prices and 1 after them.
     */
    data class SpaceItem(val index: Int) : PrivoTraItem()
    /**
     * isLast is true only for the final price of the timeline.
     */
    data class PriceItem(val data: PrivoTraData, val isLast: Boolean) : PrivoTraItem()
    /**
     * kind cycles 0, 1, 2 over successive ads, and index is the position of the price that the ad
     * precedes.
     */
    data class AdItem(val kind: Int, val index: Int) : PrivoTraItem()
    data class AffiliateLinkItem(val affiliateLink: AffiliateLink, val isFirst: Boolean, val isLast: Boolean) : PrivoTraItem() {
        /**
         * isCommodityName is always true for rows of this list.
         */
        internal fun toUiModel() = CommodityInfoAffiliateLinkItemState(
            isFirstItem = isFirst,
            isLastItem = isLast,
            data = affiliateLink,
            isCommodityName = true,
        )
    }
    /**
     * This row is added once, after the affiliate links, as the last row of every loaded list.
     */
    object MrecAdItem : PrivoTraItem()
}

sealed class RennoRaEvent {
    data class Load(val commodityId: Long, val commodityName: String, val shopPhoneNumber: String, val tab: SortTab?) : RennoRaEvent()
    data class SelectTabEvent(val tab: SortTab) : RennoRaEvent()
    data class GoToAffiliateLink(val affiliateLink: AffiliateLink) : RennoRaEvent()
    /** The notes button. */
    object Reload : RennoRaEvent()
    /** Closing the notes. */
    object Dismiss : RennoRaEvent()
    /** Closing the gacha dialog. */
    object Refresh : RennoRaEvent()
    /** A tap on a native ad slot's reward content. */
    object Back : RennoRaEvent()
}

sealed class RennoRaSideEffect {
    data class OpenAffiliateLink(val affiliateUrl: String) : RennoRaSideEffect()
    data class ChallengeGacha(val deepLink: DeepLink) : RennoRaSideEffect()
}

sealed class RennoRaAction {
    /**
     * In this action and the three after it, a null tab means the tab selected when the action is
     * reduced.
     */
    data class StartLoad(val tab: SortTab?) : RennoRaAction()
    data class LoadSuccess(val tab: SortTab?, val affiliateLinks: List<AffiliateLink>, val timeline: List<PrivoTraData>) : RennoRaAction()
    data class NetworkError(val tab: SortTab?) : RennoRaAction()
    data class OtherError(val tab: SortTab?) : RennoRaAction()
    data class SelectTab(val tab: SortTab) : RennoRaAction()
    /**
     * isFirstAppearance directly sets whether the shop price notes show.
     */
    data class CallShopPriceAttention(val isFirstAppearance: Boolean) : RennoRaAction()
    /** Hides the gacha dialog. */
    object Loading : RennoRaAction()
    /** No gacha can be challenged: shows the dialog. */
    object Cancel : RennoRaAction()
}

/** The shop price list's store; a load without a tab changes the tab shown. */
class PrivoTraReducer : BaseStore<PrivoTraState, RennoRaAction>(), ScreenContract {
    /**
     * This returns a new default state: the new-arrival tab is selected, both tabs are at START
     * with no rows, and the notes and dialog are hidden.
     */
    override fun getCurrentState(): PrivoTraState = PrivoTraState()

    /**
     * Each branch returns a copy and never changes the given state. Tab-scoped actions go through
     * update, and the others change top-level fields.
     */
    override fun reduce(state: PrivoTraState, action: RennoRaAction): PrivoTraState = when (action) {
        is RennoRaAction.StartLoad -> state.update(action.tab) { it.copy(pagingState = CodePagingState.PROGRESS) }
        is RennoRaAction.LoadSuccess -> {
            // Every successful load starts from spacer 0, even when the timeline is empty.
            val items = mutableListOf<PrivoTraItem>(PrivoTraItem.SpaceItem(0))
            // With 13 prices, index 3 gets AdItem(0, 3) before it and index 12 gets AdItem(1, 12),
            // and a 31st price (index 30) would get kind 0 again. Indexes 0 to 2 never match,
            // because (index - 3) % 9 is negative there.
            action.timeline.forEachIndexed { index, price ->
                // As on the regional list: an ad before the 4th price and every 9 prices after it.
                if ((index - 3) % 9 == 0) items += PrivoTraItem.AdItem((index - 3) / 9 % 3, index)
                items += PrivoTraItem.PriceItem(price, index == action.timeline.lastIndex)
            }
            items += PrivoTraItem.SpaceItem(1)
            // A single link is both first and last; an empty list adds no link rows, and spacer 1
            // still comes before MrecAdItem.
            action.affiliateLinks.forEachIndexed { index, link ->
                items += PrivoTraItem.AffiliateLinkItem(link, index == 0, index == action.affiliateLinks.lastIndex)
            }
            items += PrivoTraItem.MrecAdItem
            // This replaces the tab's rows outright; rows from an earlier load are not merged in.
            state.update(action.tab) { it.copy(pagingState = CodePagingState.SUCCESS, items = items) }
        }
        is RennoRaAction.NetworkError -> state.update(action.tab) { it.copy(pagingState = CodePagingState.NETWORK_ERROR) }
        is RennoRaAction.OtherError -> state.update(action.tab) { it.copy(pagingState = CodePagingState.OTHER_ERROR) }
        is RennoRaAction.SelectTab -> state.copy(selectedTab = action.tab)
        is RennoRaAction.CallShopPriceAttention -> state.copy(isVisibleShopPriceAttention = action.isFirstAppearance)
        RennoRaAction.Loading -> state.copy(isShowRewardUnchallengeableDialog = false)
        RennoRaAction.Cancel -> state.copy(isShowRewardUnchallengeableDialog = true)
    }

    /**
     * A null tab resolves to selectedTab, and change is applied only to that tab's state.
     * selectedTab itself is never changed here.
     */
    private fun PrivoTraState.update(tab: SortTab?, change: (PrivoTraTabState) -> PrivoTraTabState): PrivoTraState =
        when (tab ?: selectedTab) {
            SortTab.BY_NEW_ARRIVAL -> copy(byNewArrivalTabState = change(byNewArrivalTabState))
            SortTab.BY_LOW_PRICE -> copy(byLowPriceTabState = change(byLowPriceTabState))
        }
}
