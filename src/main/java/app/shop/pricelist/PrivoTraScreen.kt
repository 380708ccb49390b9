/*
 * Draws one shop's price history for a commodity: a header, a tab row, a paged list of prices, ads
 * and affiliate links, a bottom banner, and an attention overlay. State comes from the view
 * model's LiveData. Every user action becomes a RennoRaEvent sent to the view model. Side effects
 * come back through viewModel.effects and are passed to the navigation callbacks. A tab loads when
 * it is shown with paging state START; the list footer re-sends the same Load event for any state
 * other than START or SUCCESS.
 */
package app.shop.pricelist

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads2.AdContainer
import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.ads2.MrecUnit
import app.ads2.StableAdContainer
import app.commodityinfo.CommodityInfoAffiliateLinkItem
import app.commodityinfo.CommodityInfoBottomAd
import app.commodityinfo.CommodityInfoHeaderListItem
import app.commodityinfo.CommodityInfoShopPriceTabItem
import app.commodityinfo.CommodityInfoSpace
import app.commodityinfo.HeaderListData
import app.commodityinfo.MrecAd
import app.commodityinfo.NativeAdListItem
import app.rennora.contract.PrivoTraItem
import app.rennora.contract.RennoRaEvent
import app.rennora.contract.RennoRaSideEffect
import app.rennora.contract.ScreenViewModel
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeTopAppBar
import app.ui.compose.RewardUnchallengeableDialog
import app.ui.compose.ShowApiErrorDialog
import app.viewmodel.error.useErrorState
import jp.cyrinix.code.R
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.ReviewCommodity

/**
 * The prices one shop had for a commodity, newest or lowest first, with its affiliate links and
 * ads; the screen the shop price list activity shows.
 */
@Composable
fun PrivoTraScreen(
    reviewCommodity: ReviewCommodity,
    shopName: String,
    shopPhoneNumber: String,
    viewModel: ScreenViewModel,
    analyticsTracker: AdViewProvider,
    adController: StableAdContainer,
    screenController: AdContainer,
    onDeepLinkClick: (DeepLink) -> Unit,
    onAffiliateLinkClick: (String) -> Unit,
    onRefreshClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Seeding observeAsState with currentState gives the first composition a full state before the
    // LiveData emits, so the fields below are never null.
    val state = viewModel.state.observeAsState(viewModel.currentState).value
    // The error state read from viewModel.error drives the ShowApiErrorDialog further down.
    val errorState = useErrorState(viewModel.error)
    val tabState = state.selectedTabState

    // Keyed on Unit, this collector starts once and runs while the screen stays composed.
    // Affiliate URLs go to onAffiliateLinkClick and gacha deep links go to onDeepLinkClick, so
    // navigation happens only through these effects.
    LaunchedEffect(Unit) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is RennoRaSideEffect.OpenAffiliateLink -> onAffiliateLinkClick(effect.affiliateUrl)
                is RennoRaSideEffect.ChallengeGacha -> onDeepLinkClick(effect.deepLink)
            }
        }
    }
    // Each tab loads once, when it is first shown.
    if (tabState.pagingState == CodePagingState.START) {
        // Keyed on selectedTab, the Load event fires again when the user switches to another tab
        // that is still START. Once that tab leaves START, this effect leaves composition and
        // sends nothing more.
        LaunchedEffect(state.selectedTab) {
            viewModel.sendEvent(RennoRaEvent.Load(reviewCommodity.id, reviewCommodity.name, shopPhoneNumber, state.selectedTab))
        }
    }
    // Back is intercepted only while the attention overlay is visible; there it dismisses the
    // overlay instead of leaving the screen.
    BackHandler(state.isVisibleShopPriceAttention) { viewModel.sendEvent(RennoRaEvent.Dismiss) }
    // Closing the reward-unchallengeable dialog sends Refresh to the view model.
    RewardUnchallengeableDialog(unchallengeable = state.isShowRewardUnchallengeableDialog) {
        viewModel.sendEvent(RennoRaEvent.Refresh)
    }

    // The refresh icon sends Reload to the view model; this is separate from onRefreshClick, which
    // only the error dialog calls.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                title = shopName,
                onNavigationClick = onBackClick,
                actions = {
                    IconButton(onClick = { viewModel.sendEvent(RennoRaEvent.Reload) }) { Icon(Icons.Filled.Refresh, stringResource(R.string.status_reload)) }
                },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The header is built entirely from reviewCommodity, so it shows before any tab data
            // has loaded.
            CommodityInfoHeaderListItem(
                data = HeaderListData(reviewCommodity.imageUrl, reviewCommodity.makerName, reviewCommodity.name, reviewCommodity.barcode),
            )
            // Tapping a tab only sends SelectTabEvent; the load itself comes from the START check
            // above, once the new tab becomes selected.
            CommodityInfoShopPriceTabItem(state.selectedTab) { viewModel.sendEvent(RennoRaEvent.SelectTabEvent(it)) }
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Each row becomes its own lazy item with no key, so items are identified by their
                // position in tabState.items.
                tabState.items.forEach { row ->
                    item {
                        // Every PrivoTraItem kind has a branch. A PriceItem gets the row's isLast
                        // flag twice, once negated and once as is, and AdItem rows use the shared
                        // adController.
                        when (row) {
                            is PrivoTraItem.SpaceItem -> CommodityInfoSpace()
                            is PrivoTraItem.PriceItem -> ShopPriceDatePriceItem(
                                state = ShopPriceDatePriceItemState(row.data.date, row.data.price, !row.isLast, row.isLast),
                            )
                            is PrivoTraItem.AdItem -> NativeAdListItem(adController, 83, row.kind, "", true)
                            is PrivoTraItem.AffiliateLinkItem -> CommodityInfoAffiliateLinkItem(state = row.toUiModel()) {
                                // An affiliate click goes to the view model rather than straight
                                // to onAffiliateLinkClick; here the URL reaches that callback only
                                // through an OpenAffiliateLink effect.
                                viewModel.sendEvent(RennoRaEvent.GoToAffiliateLink(row.affiliateLink))
                            }
                            // MrecAdItem is a single object matched by equality; it uses
                            // screenController with the TOWN_PRICE unit and 24dp of vertical
                            // padding.
                            PrivoTraItem.MrecAdItem -> MrecAd(
                                modifier = Modifier.padding(vertical = 24.dp),
                                mrecCreator = screenController,
                                mrecUnit = MrecUnit.TOWN_PRICE,
                            )
                        }
                    }
                }
                // The footer is hidden for START and SUCCESS. For any other paging state it shows
                // CodeEndListItem, whose action re-sends the same Load event for the selected tab.
                when (tabState.pagingState) {
                    // START shows no footer because the load is still pending from the
                    // LaunchedEffect above.
                    CodePagingState.START, CodePagingState.SUCCESS -> {}
                    else -> item {
                        CodeEndListItem(state = tabState.pagingState) {
                            viewModel.sendEvent(RennoRaEvent.Load(reviewCommodity.id, reviewCommodity.name, shopPhoneNumber, state.selectedTab))
                        }
                    }
                }
            }
            // The banner sits outside the LazyColumn; because the list has weight(1f), it fills
            // the height the header, tabs and banner leave free.
            CommodityInfoBottomAd(adaptiveBannerCreator = analyticsTracker, adaptiveBannerUnit = AdUnit.COMMODITY_INFO)
        }
        // Dismissing the error dialog calls onRefreshClick, while the dialog's own dismiss action
        // calls onBackClick and leaves the screen.
        ShowApiErrorDialog(
            nullableCodeError = errorState,
            errorHandler = viewModel.error,
            onDismissRequest = onRefreshClick,
            errorDialogDismissAction = onBackClick,
        )
    }
    // The overlay is drawn after the Scaffold, so it covers the whole screen, fading in and out as
    // isVisibleShopPriceAttention changes.
    AnimatedVisibility(visible = state.isVisibleShopPriceAttention, enter = fadeIn(), exit = fadeOut()) {
        Box(modifier = Modifier.fillMaxSize()) {
            ShopPriceAttentionItem(onDismissClick = { viewModel.sendEvent(RennoRaEvent.Dismiss) })
        }
    }
}
