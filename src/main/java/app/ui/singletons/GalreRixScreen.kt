/*
 * Shows a commodity's shop prices under two sort tabs, with a header that collapses on scroll,
 * ads, a help overlay and error dialogs. GalreRixScreen turns the view model's LiveData state and
 * effect flow into a state value and a dispatch function. It also starts loading, handles back
 * presses and one-off effects, and passes everything to GalreRixContent. GalreRixContent keeps one
 * LazyListState per tab and uses the one for the selected tab. A NestedScrollConnection tracks the
 * header's offset and height, which drive both the list's top padding and the header's
 * translation, so the header hides before the list scrolls up and reappears only once the list is
 * back at its top.
 */
package app.ui.singletons

import resources.StringRes2
import app.review.like.SortTab
import app.commodityinfo.RatingBarState
import app.commodityinfo.MrecAd
import app.commodityinfo.NativeAdListItem
import app.commodityinfo.CommodityInfoBottomAd
import app.commodityinfo.CommodityInfoHeaderListItem
import app.commodityinfo.CommodityInfoAffiliateLinkItem
import app.commodityinfo.CommodityInfoSpace
import app.commodityinfo.CommodityInfoCommodityPriceItem
import app.commodityinfo.HeaderListData
import app.commodityinfo.CommodityInfoShopPriceTabItem as SortTabRow
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ErrorHandler
import app.viewmodel.error.useErrorState
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeTopAppBar
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.RewardUnchallengeableDialog
import app.shop.pricelist.ShopPriceAttentionItem
import app.ads2.AdContainer
import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.ads2.MrecUnit
import app.ads2.StableAdContainer
import app.movement.StateBundle
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.viewmodel.galrerix.GalreRixEffect
import jp.cyrinix.code.viewmodel.galrerix.GalreRixEvent
import jp.cyrinix.code.viewmodel.galrerix.GalreRixItem
import jp.cyrinix.code.viewmodel.galrerix.GalreRixViewModel
import galrerix.GalreRixState
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animate
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * 街の値段スクリーン
 */
@Composable
fun GalreRixScreen(
    viewModel: GalreRixViewModel,
    reviewCommodity: ReviewCommodity,
    adaptiveBannerCreator: AdViewProvider,
    nativeAdCreator: StableAdContainer,
    mrecCreator: AdContainer,
    openPrivoTra: (shopName: String, shopPhoneNumber: String) -> Unit,
    openAffiliateLink: (url: String) -> Unit,
    openDeepLink: (deepLink: DeepLink) -> Unit,
    onErrorDialogConfirmButtonClick: () -> Unit,
    onErrorDialogDismiss: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Until the LiveData emits, initialState is used, so the first composition already has a state
    // to draw.
    val stateValue = viewModel.state.observeAsState(viewModel.initialState).value
    // Remembered per view model, so the same lambda is passed down across recompositions; a
    // different viewModel yields a new dispatcher.
    val dispatcher: (GalreRixEvent) -> Unit = remember(viewModel) { { viewModel.event(it) } }
    val (state, effects, dispatch) = StateBundle(stateValue, viewModel.effectFlow, dispatcher)

    // 各種イベント
    LaunchedEffect(Unit) {
        // Keyed on Unit, so one collector lives as long as this screen is in composition and turns
        // each effect into a navigation callback.
        effects.collect { effect ->
            when (effect) {
                is GalreRixEffect.ChallengeGacha -> openDeepLink(effect.deepLink)
                is GalreRixEffect.OpenAffiliateLink -> openAffiliateLink(effect.url)
            }
        }
    }

    // 商品情報取得
    if (state.selectedTabState.pagingState == CodePagingState.START) {
        // Composed only while the selected tab has not started paging, and restarted when the tab
        // changes, so a tab that was never loaded gets one Load; a tab already loading or loaded
        // leaves this block out.
        LaunchedEffect(state.selectedTab) {
            dispatch(GalreRixEvent.Load(
                tab = state.selectedTab,
                commodityId = reviewCommodity.id,
                commodityName = reviewCommodity.name,
            ))
        }
    }

    // Passed down to GalreRixContent, which shows it through ShowApiErrorDialog.
    val errorState = useErrorState(viewModel.errorDisplayType)

    // 注意事項が開いている時の戻る動作
    BackHandler(state.isVisibleShopPriceAttention) {
        // Back closes the help overlay while it is visible; while it is hidden this handler is
        // disabled and back goes to other handlers.
        dispatch(GalreRixEvent.CloseQuestion)
    }

    // ガチャ実行ができない場合はダイアログを表示
    RewardUnchallengeableDialog(
        unchallengeable = state.isShowRewardUnchallengeableDialog,
    ) {
        // The dialog's callback dispatches Back to the view model rather than calling
        // onBackPressed directly.
        dispatch(GalreRixEvent.Back)
    }

    // dispatch is passed as onNavigate, so every user action inside the content becomes a
    // GalreRixEvent.
    GalreRixContent(
        galreRixState = state,
        errorState = errorState,
        errorHandler = viewModel.errorDisplayType,
        onNavigate = dispatch,
        commodity = reviewCommodity,
        adaptiveBannerCreator = adaptiveBannerCreator,
        nativeAdCreator = nativeAdCreator,
        mrecCreator = mrecCreator,
        openPrivoTra = openPrivoTra,
        onErrorDialogConfirmButtonClick = onErrorDialogConfirmButtonClick,
        onErrorDialogDismiss = onErrorDialogDismiss,
        onBackPressed = onBackPressed
    )

    // 注意事項
    AnimatedVisibility(
        visible = state.isVisibleShopPriceAttention,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Composed after GalreRixContent, so the fading overlay is drawn above the list and the
        // header.
        ShopPriceAttentionItem(
            onDismissClick = { dispatch(GalreRixEvent.CloseQuestion) },
        )
    }
}

/**
 * Lays out the top bar, the selected tab's price list, a bottom banner and an overlaid header that
 * slides away with scrolling. The two list states default to remembered instances, so each tab
 * keeps its own scroll position when tabs are switched.
 */
@Composable
fun GalreRixContent(
    galreRixState: GalreRixState,
    errorState: ApiErrorState,
    errorHandler: ErrorHandler,
    onNavigate: (GalreRixEvent) -> Unit,
    commodity: ReviewCommodity,
    scrollStateByNew: LazyListState = rememberLazyListState(),
    scrollStateByLowPrice: LazyListState = rememberLazyListState(),
    adaptiveBannerCreator: AdViewProvider,
    nativeAdCreator: StableAdContainer,
    mrecCreator: AdContainer,
    openPrivoTra: (shopName: String, shopPhoneNumber: String) -> Unit,
    onErrorDialogConfirmButtonClick: () -> Unit,
    onErrorDialogDismiss: () -> Unit,
    onBackPressed: () -> Unit,
) {

    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(StringRes2.town_price_list_title),
                onNavigationClick = onBackPressed,
                actions = {
                    IconButton(onClick = { onNavigate(GalreRixEvent.OpenQuestion) }) {
                        // The info button dispatches OpenQuestion; the help overlay appears when
                        // the state's isVisibleShopPriceAttention becomes true.
                        Icon(Icons.Filled.Info, stringResource(jp.cyrinix.code.R.string.help_content_description))
                    }
                },
            )
        },
    ) { padding ->

        var headerSize by remember { mutableStateOf(RatingBarState(0, 0)) }
        // headerSize is replaced on every header move, so the selected tab is copied onto the
        // current instance on each recomposition; moveHeader carries it over to the next instance.
        headerSize.tab = galreRixState.selectedTab

        // Reads the headerSize state, so it is re-evaluated whenever headerSize is replaced, and
        // yields the list state of the tab stored in it.
        val currentListState by remember {
            derivedStateOf {
                when (headerSize.tab) {
                    SortTab.BY_NEW_ARRIVAL -> scrollStateByNew
                    SortTab.BY_LOW_PRICE -> scrollStateByLowPrice
                }
            }
        }

        // Runs the header snap animations launched from onPostFling; cancelling its children stops
        // them.
        val scope = rememberCoroutineScope()
        // Height in pixels of the whole overlay, header plus tab row, measured once; 0 means not
        // measured yet.
        var scrollTop by remember { mutableIntStateOf(0) }
        // Remembered without keys, so one connection is created and reads headerSize and
        // currentListState through their state delegates on every call.
        val scrollConnection = remember {
            object : NestedScrollConnection {
                // 選択中のタブを引き継いでヘッダーの位置を更新
                private fun moveHeader(offset: Int) {
                    // offset is how far in pixels the header is pushed up, from 0 when fully shown
                    // to height when fully hidden.
                    val current = headerSize
                    headerSize = RatingBarState(offset, current.height).also { it.tab = current.tab }
                }

                /**
                 * Runs before the list scrolls; the returned Offset is subtracted from the delta
                 * the list receives.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // A negative y means the content is being dragged upward.
                    val availableY = available.y.toInt()
                    // 上方向はリストより先にヘッダーを隠す
                    if (availableY < 0 && headerSize.offset < headerSize.height) {
                        // With height 200, offset 150 and availableY -80, consumedY is min(80, 50)
                        // = 50, the header ends fully hidden at 200 and the list gets the
                        // remaining -30.
                        val consumedY = minOf(-availableY, headerSize.height - headerSize.offset)
                        moveHeader(headerSize.offset + consumedY)
                        return Offset(0f, -consumedY.toFloat())
                    }
                    // 下方向はリストが先頭に戻ってからヘッダーを出す
                    if (availableY > 0
                        && headerSize.offset > 0
                        && currentListState.firstVisibleItemIndex == 0
                        && currentListState.firstVisibleItemScrollOffset == 0
                    ) {
                        // Only reached with the list at its very top; with offset 40 and
                        // availableY 100, consumedY is 40, the header is fully shown and the other
                        // 60 passes on.
                        val consumedY = minOf(availableY, headerSize.offset)
                        moveHeader(headerSize.offset - consumedY)
                        return Offset(0f, consumedY.toFloat())
                    }
                    // Nothing is consumed when the header is already at its limit for that
                    // direction or, downward, while the list is not at its top.
                    return Offset.Zero
                }

                /**
                 * After a fling, a header stopped midway snaps to fully hidden if at least half
                 * hidden, else to fully shown: with height 200, offset 100 goes to 200 and offset
                 * 99 goes to 0.
                 */
                override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                    // 途中で止まったヘッダーは近い方へ寄せる
                    val target = if (headerSize.offset * 2 >= headerSize.height) headerSize.height else 0
                    if (headerSize.offset != target) {
                        // Launched rather than awaited, so onPostFling returns at once; each
                        // animated value is truncated to Int and written through moveHeader.
                        scope.launch {
                            animate(headerSize.offset.toFloat(), target.toFloat()) { value, _ ->
                                moveHeader(value.toInt())
                            }
                        }
                    }
                    // None of the remaining fling velocity is consumed here.
                    return Velocity.Zero
                }
            }
        }

        // Stacks the list column and the header column; the header, composed second, is drawn on
        // top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .nestedScroll(scrollConnection)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                val tabState = galreRixState.selectedTabState
                // Weight 1f gives the list the height left after the bottom banner. A press on the
                // list cancels the scope's children, stopping any running header snap. Top padding
                // is scrollTop minus offset: with scrollTop 300 and offset 200, 100 px, the part
                // of the overlay still on screen.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(Unit) { detectTapGestures(onPress = { scope.coroutineContext.cancelChildren() }) },
                    state = currentListState,
                    // 重ねて表示するヘッダーの分だけリストを下げる
                    contentPadding = PaddingValues(top = with(LocalDensity.current) { (scrollTop - headerSize.offset).toDp() }),
                ) {
                    // 価格
                    tabState.items.forEachIndexed { _, listItem ->
                        item(key = listItem.self, contentType = listItem.className) {
                            // Items are keyed by their self value and typed by class name, so rows
                            // keep their identity across updates and compositions are reused per
                            // item kind.
                            when (listItem) {
                                is GalreRixItem.SpaceItem -> CommodityInfoSpace()

                                is GalreRixItem.PriceItem -> {
                                    // The divider is drawn only on the last price row; tapping a
                                    // row passes that shop's name and phone number to
                                    // openPrivoTra.
                                    CommodityInfoCommodityPriceItem(
                                        commodityPrice = listItem.commodityPrice,
                                        isFirst = false,
                                        showDivider = listItem.isLast,
                                        onClick = {
                                            openPrivoTra(
                                                listItem.commodityPrice.shopName,
                                                listItem.commodityPrice.shopPhoneNumber,
                                            )
                                        },
                                    )
                                }

                                is GalreRixItem.AffiliateLinkItem -> {
                                    CommodityInfoAffiliateLinkItem(
                                        state = listItem.toUiModel(),
                                    ) {
                                        // Sent to the view model as an event instead of calling a
                                        // link opener directly.
                                        onNavigate(GalreRixEvent.GoToAffiliateLink(listItem.affiliateLink))
                                    }
                                }

                                is GalreRixItem.AdItem -> {
                                    NativeAdListItem(
                                        nativeAdCreator,
                                        83,
                                        listItem.kind,
                                        "",
                                        true,
                                    )
                                }

                                is GalreRixItem.MrecAdItem -> {
                                    MrecAd(
                                        modifier = Modifier.padding(vertical = 24.dp),
                                        mrecCreator = mrecCreator,
                                        mrecUnit = MrecUnit.TOWN_PRICE
                                    )
                                }
                            }
                        }
                    }

                    // ページング
                    when (tabState.pagingState) {
                        // No footer for START; loading in that state is started from
                        // GalreRixScreen.
                        CodePagingState.START -> {}
                        CodePagingState.SUCCESS -> {}
                        // While loading or after an error, a footer row is added whose click
                        // dispatches Load again for the selected tab, acting as a retry.
                        CodePagingState.PROGRESS,
                        CodePagingState.NETWORK_ERROR,
                        CodePagingState.OTHER_ERROR,
                            -> {
                            item {
                                CodeEndListItem(
                                    state = tabState.pagingState,
                                    onClick = {
                                        onNavigate(
                                            GalreRixEvent.Load(
                                                tab = galreRixState.selectedTab,
                                                commodityId = commodity.id,
                                                commodityName = commodity.name,
                                            )
                                        )
                                    },
                                )
                            }

                        }

                    }
                }

                // Placed below the list in the column, so it stays fixed at the bottom while the
                // list scrolls.
                CommodityInfoBottomAd(
                    adaptiveBannerCreator = adaptiveBannerCreator,
                    adaptiveBannerUnit = AdUnit.COMMODITY_INFO
                )
            }

            // Moved up only through graphicsLayer translation, so hiding the header causes no
            // re-measure or re-layout; the list follows via its content padding.
            Column(
                modifier = Modifier
                    .onGloballyPositioned {
                        // Set only while scrollTop is 0, so the first measured height is kept and
                        // later size changes are ignored.
                        if (scrollTop == 0) {
                            scrollTop = it.size.height
                        }
                    }
                    .graphicsLayer { translationY = -headerSize.offset.toFloat() },
            ) {
                CommodityInfoHeaderListItem(
                    data = HeaderListData(
                        commodity.imageUrl,
                        commodity.makerName,
                        commodity.name,
                        commodity.barcode,
                    ),
                    modifier = Modifier.onGloballyPositioned {
                        // Same once-only rule for the header's own height, which caps offset; this
                        // replacement also resets offset to 0.
                        if (headerSize.height == 0) {
                            headerSize = RatingBarState(0, it.size.height)
                        }
                    },
                )
                // The tab row moves with the header in the same column and stays visible once the
                // header is fully hidden, since offset never exceeds the header's height.
                SortTabRow(galreRixState.selectedTab) {
                    onNavigate(GalreRixEvent.SelectTab(it))
                }
            }
        }

        // Composed inside the Scaffold content; errorState and errorHandler decide what it shows.
        ShowApiErrorDialog(
            nullableCodeError = errorState,
            errorHandler = errorHandler,
            onDismissRequest = onErrorDialogDismiss,
            errorDialogDismissAction = onErrorDialogConfirmButtonClick
        )
    }
}
