/*
 * Renders a product ranking screen with two tabs, by purchase and by review, each holding a paged
 * list mixed with ads. LanbeNixScreen reads state from the view model, forwards one-off effects to
 * navigation callbacks, and hosts the top bar, the bottom banner and the dialogs. LanbeNixContent
 * shows the selected tab's rows and its paging footer. It also watches scrolling to send Load
 * actions carrying each tab's next cursor. Every user action travels back to the view model
 * through dispatch, and new state flows back down as LanbeNixState.
 */
package app.ui.lanbenix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.lazylist.CodePagingState
import app.review.like.RankingTab as RankingType
import app.lanbenix.RankingEvent as CommodityRankingAction
import app.lanbenix.RankingEffect as CommodityRankingEffect
import app.lanbenix.LanbeNixState
import app.lanbenix.SearchViewModel as CommodityRankingViewModel
import app.lanbenix.RankingListItem
import app.commodityinfo.CommodityInfoAffiliateLinkItemState
import app.commodityinfo.CommodityInfoAffiliateLinkItem
import app.commodityinfo.CommodityInfoBottomAd
import app.commodityinfo.CommodityInfoRankingItem
import app.commodityinfo.CommodityInfoRankingItemState
import app.commodityinfo.CommodityInfoRankingTabItem
import app.commodityinfo.MrecAd
import app.commodityinfo.NativeAdListItem
import app.ads2.AdContainer
import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.ads2.MrecUnit
import app.ads2.StableAdContainer
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeTopAppBar
import app.ui.compose.RewardUnchallengeableDialog
import app.ui.compose.ShowApiErrorDialog
import app.viewmodel.error.useErrorState
import app.movement.StateBundle
import app.theme.compose.ColorTokens.Gray300

/**
 * Each tab keeps its own LazyListState, so switching tabs restores that tab's scroll position
 * instead of sharing one offset.
 */
@Composable
fun LanbeNixContent(
    nativeAdCreator: StableAdContainer,
    categoryName: String,
    commodityId: Long,
    mrecCreator: AdContainer,
    state: LanbeNixState,
    onRankingItemClick: (Long) -> Unit,
    dispatch: (CommodityRankingAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val purchaseListState = rememberLazyListState()
    val reviewListState = rememberLazyListState()
    val listStates = mapOf(
        RankingType.BY_PURCHASE to purchaseListState,
        RankingType.BY_REVIEW to reviewListState
    )

    // Infinite-scroll trigger, run for both tabs. Take a threshold of 15: once the last visible
    // index reaches 15 or more and the tab can load more, a Load with that tab's nextCursor is
    // sent. The purchase tab may load whichever tab is shown, but the review tab loads only while
    // byReviewTabSelected is true.
    listStates.forEach { (type, listState) ->
        // Index of the last visible row, used to trigger loading of the next page
        val lastVisibleItemIndex by remember(type) {
            // derivedStateOf recomposes readers only when the index actually changes. With no
            // visible rows the value is 0, so an empty list passes the check only if the threshold
            // is 0 or less.
            derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
        }

        state.getTabState(type).let { typeState ->
            if (
                typeState.canLoadMore &&
                lastVisibleItemIndex >= typeState.prefetchThreshold &&
                (type == RankingType.BY_PURCHASE || (type == RankingType.BY_REVIEW && state.byReviewTabSelected))
            ) {
                // The effect is keyed on threshold and tab, so it dispatches once per threshold
                // value rather than on every recomposition. If the condition turns false, the
                // effect leaves composition, and it fires again only after it re-enters or the
                // threshold changes.
                LaunchedEffect(typeState.prefetchThreshold, type) {
                    dispatch(
                        CommodityRankingAction.Load(
                            categoryName = categoryName,
                            commodityId = commodityId,
                            tab = type,
                            startCursor = typeState.nextCursor
                        )
                    )
                }
            }
        }
    }
    val currentType = state.selectedTab
    // Tapping a tab only dispatches SelectRankingTab; the shown tab changes once the new state
    // comes back.
    CommodityInfoRankingTabItem(currentType) {
        dispatch(CommodityRankingAction.SelectRankingTab(it))
    }

    val tabState = state.selectedTabState
    // Any tab other than BY_PURCHASE falls back to the review list state.
    val listState = if (state.selectedTab == RankingType.BY_PURCHASE) purchaseListState else reviewListState

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        state = listState
    ) {
        // Each RankingListItem kind gets its own contentType number, so LazyColumn reuses
        // compositions only between rows of the same kind.
        tabState.items.forEach { listItem ->
            when (listItem) {
                is RankingListItem.AffiliateLinkItem -> {
                    item(key = listItem.key, contentType = 3) {
                        CommodityInfoAffiliateLinkItem(
                            state = CommodityInfoAffiliateLinkItemState(
                                listItem.isFirst,
                                listItem.isLast,
                                listItem.affiliateLink,
                                false
                            ),
                            onClick = {
                                dispatch(CommodityRankingAction.GoToAffiliateLink(it))
                            }
                        )
                        // A divider closes each block of affiliate links except the final block,
                        // so the last block has no trailing line.
                        if (listItem.isLast && !listItem.isLastBlock) {
                            Divider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = Gray300,
                                thickness = 1.dp
                            )
                        }
                    }
                }

                is RankingListItem.RankingCommodityItem -> {
                    // Ranking rows use the item's key, so their state follows the item, not its
                    // position, when pages are appended.
                    item(key = listItem.key, contentType = 2) {
                        CommodityInfoRankingItem(
                            CommodityInfoRankingItemState(
                                listItem.rank,
                                listItem.rankingCommodity,
                                listItem.showDivider,
                                shouldExpandDivider = false
                            ),
                            onRankingItemClick
                        )
                    }
                }

                // A zero-height spacer with no key, so it is tracked by position only.
                RankingListItem.Spacer -> item(contentType = 1) { Spacer(modifier = Modifier.height(0.dp)) }
                is RankingListItem.AdItem ->
                    item(contentType = 4) {
                        // Native ad rows have a fixed height of 112 and always draw a divider.
                        NativeAdListItem(
                            nativeAdCreator,
                            height = 112,
                            adViewType = listItem.kind,
                            rewardImageUrl = listItem.rewardImageUrl,
                            showDivider = true
                        )
                    }

                // The LoadingFooter entry renders an MREC ad with 24dp of vertical padding, not a
                // loading indicator.
                RankingListItem.LoadingFooter ->
                    item(contentType = 5) {
                        MrecAd(
                            modifier = Modifier.padding(vertical = 24.dp),
                            mrecCreator = mrecCreator,
                            mrecUnit = MrecUnit.COMMODITY_RANKING,
                        )
                    }
            }
        }

        // Footer driven by the selected tab's paging state: no row for START or SUCCESS, and a
        // non-clickable end row for PROGRESS and OTHER_ERROR.
        when (tabState.pagingState) {
            CodePagingState.START, CodePagingState.SUCCESS -> Unit
            CodePagingState.PROGRESS -> item { CodeEndListItem(CodePagingState.PROGRESS) {} }
            CodePagingState.NETWORK_ERROR -> item {
                CodeEndListItem(
                    CodePagingState.NETWORK_ERROR
                ) {
                    // Retry after a network error reloads the selected tab from its stored
                    // nextCursor, so already loaded pages are not requested again.
                    dispatch(
                        CommodityRankingAction.Load(
                            categoryName = categoryName,
                            commodityId = commodityId,
                            tab = state.selectedTab,
                            startCursor = tabState.nextCursor
                        )
                    )
                }
            }

            CodePagingState.OTHER_ERROR -> item { CodeEndListItem(CodePagingState.OTHER_ERROR) {} }
        }
    }
}

/**
 * Binds the view model to the UI. It reads state as LiveData, seeded with currentState so the
 * first frame has data, and sends actions back through viewModel.dispatch.
 */
@Composable
internal fun LanbeNixScreen(
    commodityId: Long,
    categoryName: String,
    viewModel: CommodityRankingViewModel,
    adaptiveBannerCreator: AdViewProvider,
    nativeAdCreator: StableAdContainer,
    mrecCreator: AdContainer,
    onRankingItemClick: (id: Long) -> Unit = {},
    onCategoryChange: (categoryName: String) -> Unit = {},
    onDeepLinkClick: (DeepLink) -> Unit = {},
    onFirstActionClick: () -> Unit = {},
    onSecondActionClick: () -> Unit = {},
) {
    // bundle
    val (value, effectFlow, dispatch) = StateBundle(
        viewModel.state.observeAsState(viewModel.currentState).value,
        viewModel.effectFlow,
        { action: CommodityRankingAction -> viewModel.dispatch(action) }
    )
    // Keyed on Unit, this collector starts once and runs for as long as the screen is composed.
    // Each effect is handled a single time: the affiliate-link URL is passed to onCategoryChange
    // and the gacha deep link to onDeepLinkClick.
    LaunchedEffect(Unit) {
        effectFlow.collect { effect ->
            when (effect) {
                is CommodityRankingEffect.OpenAffiliateLink -> onCategoryChange(effect.url)
                is CommodityRankingEffect.ChallengeGacha -> onDeepLinkClick(effect.deepLink)
            }
        }
    }

    // error state
    val errorState = useErrorState(viewModel.errorHandler)

    // The top bar shows the category name, and its navigation click calls onFirstActionClick.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                true,
                categoryName,
                onNavigationClick = onFirstActionClick
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) lets the list fill whatever height the bottom banner leaves, so the
                // banner stays pinned beneath it.
                LanbeNixContent(
                    nativeAdCreator,
                    categoryName = categoryName,
                    commodityId = commodityId,
                    mrecCreator = mrecCreator,
                    state = value,
                    onRankingItemClick = onRankingItemClick,
                    dispatch = dispatch,
                    modifier = Modifier.weight(1f)
                )
                // Adaptive banner shown under the list with the RANKING ad unit.
                CommodityInfoBottomAd(
                    adaptiveBannerCreator = adaptiveBannerCreator,
                    adaptiveBannerUnit = AdUnit.RANKING
                )
            }
        }
    )

    // Dialog visibility comes only from state, so closing it must dispatch Dismiss to clear the
    // flag; otherwise it would reappear on the next recomposition.
    RewardUnchallengeableDialog(
        unchallengeable = value.isShowRewardUnchallengeableDialog,
        close = {
            dispatch(CommodityRankingAction.Dismiss)
        }
    )

    //Error
    ShowApiErrorDialog(
        nullableCodeError = errorState,
        errorHandler = viewModel.errorHandler,
        onDismissRequest = { onSecondActionClick() },
        errorDialogDismissAction = { onSecondActionClick() }
    )
}
