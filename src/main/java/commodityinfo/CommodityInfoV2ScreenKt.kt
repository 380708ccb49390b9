/*
 * Builds a product detail screen in Jetpack Compose from a view model's state. User actions go
 * back to the view model as events through dispatch, and one-shot effects coming out of it become
 * navigation calls, snackbars or sheet dismissal. CommodityInfoV2Screen observes the state, starts
 * loading once, and stacks four layers: an evaluation bottom sheet, a scaffold holding the list
 * and a banner ad, and overlays for the coin popup, price notes, API errors and progress.
 * CommodityInfoV2SContent owns the scroll state. It passes that state and the callbacks to
 * buildCommodityInfoList, which uses state flags to choose which list items to emit and in what
 * order.
 */
package commodityinfo

import app.ads2.AdContainer
import app.ads2.AdViewProvider
import app.commodityinfo.CommodityInfoBottomAd
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.viewmodel.error.useErrorState
import app.ui.compose.CodeProgressScreen
import app.ui.compose.EvaluationBottomSheetContent
import app.ui.compose.CoinEvent
import app.ui.compose.RateEvent as RatingState
import app.ui.compose.ShowApiErrorDialog
import app.movement.StateEffectDispatch
import java.util.Date
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditParamsData
import jp.cyrinix.code.model.evaluation.EmojiEvaluationType
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2Key
import jp.cyrinix.code.model.review.ExpandViewAreaKind
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Effect
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction as CommodityInfoV2Event2
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.compose.CodeCoinPopup
import app.shop.pricelist.ShopPriceAttentionItem
import app.review.like.RankingTab as RankingType

/**
 * Called inside LazyColumn's content lambda, so it runs again whenever the state changes. It emits
 * sections in a fixed order: header and summary, photos, actions and prices, price-area affiliate
 * links, listItems, ranking, bottom affiliate links, then the paging footer. Without a
 * reviewCommodity, the header, photo, price and ranking sections are skipped. The affiliate link
 * sections, listItems and the paging footer can still appear.
 */
private fun buildCommodityInfoList(
    scope: LazyListScope,
    state: CommodityInfoV2State,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    mrecCreator: AdContainer,
    commodityInfo: Long,
    onCategorySelected: (CommodityInfoV2Event2) -> Unit,
    onShowMoreImageClick: (Long) -> Unit,
    onRankingItemClick: (Long) -> Unit,
    onReviewItemAction: (ShowMoreUserReviewParam) -> Unit,
    onShowMoreRankingClick: (Long, String) -> Unit,
    onShowMorePricesClick: (ReviewCommodity) -> Unit,
    onShopPriceClick: (ReviewCommodity, String, String) -> Unit,
    onRegisterZipCodeClick: () -> Unit,
    openAffiliateLink: (AffiliateLink) -> Unit,
    onReviewItemClick: (reviewId: Long, likeId: Long?, likes: Int) -> Unit,
    onReviewAreaExpand: (reviewId: Long) -> Unit,
    submitReviewEdit: (score: Double, review: String, purchaseDate: Date) -> Unit,
    onPhotoClick: () -> Unit
) {
    // Header and summary need both a loaded commodity and the show flag. The summary also gets the
    // scroll state and a coroutine scope, both created in CommodityInfoV2SContent.
    if (state.reviewCommodity != null && state.isShowReviewCommodity) {
        scope.item {
            with(HeaderItem(state)) { renderHeader() }
        }
        scope.item {
            with(ProductSummaryItem(state, coroutineScope, onCategorySelected, listState)) { renderContent() }
        }
    }

    // An empty photo list also drops the divider and carousel header, so no header is shown
    // without photos under it.
    if (state.reviewCommodity != null && state.reviewPhotos.isNotEmpty() && state.isShowReviewPhotos) {
        // Items with fixed content take prebuilt lambdas from CommodityInfoV2Singletons instead of
        // creating a new one on each pass.
        scope.item(content = CommodityInfoV2Singletons.dividerItemLambda)
        scope.item(content = CommodityInfoV2Singletons.photoCarouselHeaderItemLambda)
        scope.item {
            with(ReviewPhotosItem(state, onCategorySelected, onShowMoreImageClick)) { renderContent() }
        }
    }

    // Inside this block, isShowCommodityPrices picks one of two things. When false, the zip code
    // registration prompt is shown instead of prices. When true but the price list is empty, a
    // single no-price item is shown.
    if (state.reviewCommodity != null && state.hasNoExtMatterEffect) {
        scope.item(content = CommodityInfoV2Singletons.spaceItemLambda)
        scope.item {
            with(ActionItem(onCategorySelected)) { renderContent() }
        }
        if (state.isShowCommodityPrices) {
            if (state.commodityPrices.isNotEmpty()) {
                val commodityPrices = state.commodityPrices
                // Price rows have no key, so each row is identified by its position. A click
                // passes only the price on to ShopInfoClick with onShopPriceClick; the row's other
                // two callback values are dropped.
                scope.itemsIndexed(items = commodityPrices) { index, _ ->
                    PriceRow(commodityPrices, state) { price, _, _ -> ShopInfoClick(onShopPriceClick, state, price)() }(this, index)
                }
                // The sale price item with the show-more prices action appears only below a
                // non-empty price list.
                if (state.isShowCommodityPricesAffiliateLinks) {
                    scope.item {
                        with(SalePriceItem(onCategorySelected, onShowMorePricesClick, state)) { renderContent() }
                    }
                }
            } else {
                scope.item(content = CommodityInfoV2Singletons.noCommodityPriceItemLambda)
            }
        } else {
            scope.item {
                with(CallbackItem(onRegisterZipCodeClick)) { renderContent() }
            }
        }
    }

    // This section shows no ranking data, so it does not depend on the ranking.
    if (state.isShowCommodityPrices && state.affiliateLinks.isNotEmpty() && state.isShowBottomAffiliateLink) {
        // LazyColumn needs unique keys, so affiliateLinks may hold each type only once. The place
        // value keeps these keys apart from the bottom section's keys for the same links.
        scope.item(content = CommodityInfoV2Singletons.spaceItemLambda2)
        val affiliateLinks2 = state.affiliateLinks
        scope.itemsIndexed(
            items = affiliateLinks2,
            key = { _, data ->
                CommodityInfoV2Key(
                    affiliateLinkPlace = AffiliateLinkPlace.COMMODITY_PRICE,
                    affiliateLinkType = data.type
                )
            }
        ) { index, _ ->
            AffiliateLinkRowAlt(affiliateLinks2, state, openAffiliateLink)(this, index)
        }
    }

    // Keyed by item.key, so an item keeps its place and remembered state when entries are added or
    // removed above it. CommodityItemListContent returns a lambda that is called with the item
    // scope and index.
    val listItems = state.listItems
    scope.itemsIndexed(
        items = listItems,
        key = { _, item -> item.key }
    ) { index, _ ->
        CommodityItemListContent(
            listItems,
            onPhotoClick,
            state,
            onReviewItemClick,
            onReviewAreaExpand,
            submitReviewEdit,
            onReviewItemAction
        )(this, index)
    }

    // The ranking block needs a loaded commodity and a non-empty ranking. Its header item carries
    // the tab selector and sends events through onCategorySelected.
    if (state.reviewCommodity != null && state.ranking.isNotEmpty()) {
        scope.item(content = CommodityInfoV2Singletons.spaceItemLambda3)
        scope.item {
            with(CategoryRankingItem(state, onCategorySelected)) { renderCategoryItem() }
        }
        // The when has no else branch, so these two tabs are every case the compiler accepts.
        // Switching tabs swaps the whole list of rows below the header.
        val rankingCommodities = when (state.selectingRankingTab) {
            RankingType.BY_PURCHASE -> state.ranking.byPurchase
            RankingType.BY_REVIEW -> state.ranking.byReview
        }
        // Rows are keyed by commodity id, so a commodity appearing in both tab lists keeps the
        // same key. Both list arguments receive the same list.
        scope.itemsIndexed(
            items = rankingCommodities,
            key = { _, commodity -> CommodityInfoV2Key(rankingCommodityId = commodity.id) }
        ) { index, _ ->
            RankingItemLambda(rankingCommodities, rankingCommodities) { onRankingItemClick(it.id) }(this, index)
        }
        // The show-more ranking row is added only while the ranking reports more entries.
        if (state.ranking.hasMore) {
            scope.item {
                with(RankingItem(state, onCategorySelected, onShowMoreRankingClick)) { renderRankingItem() }
            }
        }
    }

    // Uses the same links as the earlier price-area section but keys them with BOTTOM, so both
    // sections can show together without key clashes.
    if (state.affiliateLinks.isNotEmpty() && state.isShowUserViews) {
        scope.item(content = CommodityInfoV2Singletons.spaceItemLambda4)
        val affiliateLinks = state.affiliateLinks
        scope.itemsIndexed(
            items = affiliateLinks,
            key = { _, data ->
                CommodityInfoV2Key(
                    affiliateLinkPlace = AffiliateLinkPlace.BOTTOM,
                    affiliateLinkType = data.type
                )
            }
        ) { index, _ ->
            AffiliateLinkRow(affiliateLinks, state, openAffiliateLink)(this, index)
        }
    }

    // The last item follows the paging state. START adds nothing, SUCCESS adds the footer with the
    // ad container, and PROGRESS adds a spinner. The two error states add error items. A divider
    // comes before the spinner or error item only when a commodity is loaded.
    when (state.pagingState) {
        CodePagingState.START -> Unit

        CodePagingState.SUCCESS -> scope.item {
            with(FooterItem(mrecCreator)) { renderFooter() }
        }

        CodePagingState.PROGRESS -> {
            if (state.reviewCommodity != null) {
                scope.item(content = CommodityInfoV2Singletons.dividerItemLambda2)
            }
            scope.item(content = CommodityInfoV2Singletons.progressItemLambda)
        }

        CodePagingState.NETWORK_ERROR -> {
            if (state.reviewCommodity != null) {
                scope.item(content = CommodityInfoV2Singletons.dividerItemLambda3)
            }
            scope.item {
                // The network error item gets the dispatch callback and the commodity id, unlike
                // the generic error item at OTHER_ERROR, which takes neither.
                with(ErrorItem(onCategorySelected, commodityInfo)) { renderContent() }
            }
        }

        CodePagingState.OTHER_ERROR -> {
            if (state.reviewCommodity != null) {
                scope.item(content = CommodityInfoV2Singletons.dividerItemLambda)
            }
            scope.item(content = CommodityInfoV2Singletons.errorItemLambda)
        }
    }
}

/**
 * Stateless apart from scroll position. Everything it shows comes from state, and every action
 * leaves through the callbacks.
 */
@Composable
fun CommodityInfoV2SContent(
    modifier: Modifier,
    commodityInfo: Long,
    mrecCreator: AdContainer,
    state: CommodityInfoV2State,
    onCategorySelected: (CommodityInfoV2Event2) -> Unit,
    onShowMoreImageClick: (Long) -> Unit,
    onRankingItemClick: (Long) -> Unit,
    onReviewItemAction: (ShowMoreUserReviewParam) -> Unit,
    onShowMoreRankingClick: (Long, String) -> Unit,
    onShowMorePricesClick: (ReviewCommodity) -> Unit,
    onShopPriceClick: (ReviewCommodity, String, String) -> Unit,
    onRegisterZipCodeClick: () -> Unit,
    openAffiliateLink: (AffiliateLink) -> Unit,
    onReviewItemClick: (reviewId: Long, likeId: Long?, likes: Int) -> Unit,
    onReviewAreaExpand: (reviewId: Long) -> Unit,
    submitReviewEdit: (score: Double, review: String, purchaseDate: Date) -> Unit,
    onPhotoClick: () -> Unit
) {
    // Remembered here, so the scroll position survives recomposition. The same instance goes to
    // both the LazyColumn and the summary item.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // fillMaxSize is applied first and the caller's modifier is chained after it, so the weight
    // passed in from the screen's Column takes effect.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        state = listState
    ) {
        buildCommodityInfoList(
            this,
            state,
            coroutineScope,
            listState,
            mrecCreator,
            commodityInfo,
            onCategorySelected,
            onShowMoreImageClick,
            onRankingItemClick,
            onReviewItemAction,
            onShowMoreRankingClick,
            onShowMorePricesClick,
            onShopPriceClick,
            onRegisterZipCodeClick,
            openAffiliateLink,
            onReviewItemClick,
            onReviewAreaExpand,
            submitReviewEdit,
            onPhotoClick
        )
    }
}

/**
 * Entry composable for the screen. It wires the view model to the UI and turns the caller's
 * navigation lambdas into handlers for effects.
 */
@Composable
fun CommodityInfoV2Screen(
    commodityInfoId: Long,
    from: CommodityInfoFrom,
    reviewEditData: CommodityInfoV2ReviewEditData?,
    viewModel: CommodityInfoV2ViewModel,
    adaptiveBannerCreator: AdViewProvider,
    mrecCreator: AdContainer,
    showRankingFlag: Boolean,
    callGalteLin: (GalteLinScreenData) -> Unit,
    onShowMoreImageClick: (Long) -> Unit,
    onRankingItemClick: (Long) -> Unit,
    callReviewList: (ReviewCommodity, CommodityInfoV2ReviewEditData?) -> Unit,
    onShowMoreRankingClick: (Long, String) -> Unit,
    openAffiliateLink: (String) -> Unit,
    callReviewEditV2: (CommodityInfoV2ReviewEditParamsData) -> Unit,
    onShareClick: (String) -> Unit,
    onShowMorePricesClick: (ReviewCommodity) -> Unit,
    onShopPriceClick: (ReviewCommodity, String, String) -> Unit,
    onRegisterZipCodeClick: () -> Unit,
    finish: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The LiveData is observed with currentState as its initial value, so the first frame already
    // has a full state instead of null.
    val (state, effects, dispatch) = StateEffectDispatch(
        viewModel.state.observeAsState(viewModel.currentState).value,
        viewModel.effects,
        viewModel::dispatch
    )

    // The sheet starts hidden. skipHalfExpanded makes it move only between hidden and fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Holds the score of the chosen emoji, where 0 means nothing is chosen. remember keeps it
    // across recompositions but not across a configuration change.
    var selectedEvaluationNumber by remember { mutableIntStateOf(0) }

    // Keyed on Unit, so this runs once each time the screen enters composition. The three
    // dispatches go out in this order, and then the effect collection suspends for the rest of the
    // screen's time in composition.
    LaunchedEffect(Unit) {
        dispatch(CommodityInfoV2Event2.OnCreate(commodityInfoId, from, reviewEditData))
        dispatch(CommodityInfoV2Event2.WatchZipCodeInputState)
        dispatch(CommodityInfoV2Event2.Load(commodityInfoId))
        // Effects are handled one at a time. showSnackbar and sheetState.hide suspend, so a later
        // effect waits until the snackbar is dismissed or the sheet has finished hiding.
        effects.collect { effect ->
            when (effect) {
                is CommodityInfoV2Effect.CallReviewList -> callReviewList(effect.reviewCommodity, effect.reviewEditData)
                is CommodityInfoV2Effect.CallReviewEditV2 -> callReviewEditV2(effect.data)
                is CommodityInfoV2Effect.ShowNetworkErrorSnackBar -> scaffoldState.snackbarHostState.showSnackbar(context.getString(res.Strings.NETWORK_ERROR))
                is CommodityInfoV2Effect.Reload -> dispatch(CommodityInfoV2Event2.Load(commodityInfoId))
                is CommodityInfoV2Effect.OpenAffiliateLink -> openAffiliateLink(effect.url)
                is CommodityInfoV2Effect.CallGalteLin -> callGalteLin(GalteLinScreenData(commodityInfoId, effect.reviewKind, effect.selectedReviewId))
                is CommodityInfoV2Effect.DismissBottomSheet -> sheetState.hide()
            }
        }
    }

    // Closing the sheet while the evaluated coin popup waits (Lock) starts its animation.
    LaunchedEffect(sheetState.isVisible) {
        // This also runs once on first composition with the sheet hidden, so a popup already
        // waiting at that point is started too.
        if (!sheetState.isVisible &&
            state.cover is CommodityInfoV2State.CoverState.CodeCoinPopup &&
            (state.cover as CommodityInfoV2State.CoverState.CodeCoinPopup).popupState is CoinEvent.Lock
        ) {
            // Keyed only on visibility, so this reacts to the sheet opening or closing and reads
            // cover as it is at that moment. A cover that changes to Lock while the sheet is
            // already hidden does not run it again.
            dispatch(
                CommodityInfoV2Event2.ShowCodeCoinGetAnimation(
                    ((state.cover as CommodityInfoV2State.CoverState.CodeCoinPopup).popupState as CoinEvent.Lock).coin
                )
            )
        }
    }

    // While enabled, back presses are consumed. Only the coin popup case acts on them; during
    // loading, progress or an open sheet, back is swallowed and the screen stays.
    BackHandler(
        enabled = state.cover is CommodityInfoV2State.CoverState.CodeCoinPopup ||
            state.isLoading ||
            sheetState.isVisible ||
            state.cover is CommodityInfoV2State.CoverState.Progress
    ) {
        // Ends the coin popup the same way the popup's own end callback does, but only when review
        // edit params exist.
        if (state.cover is CommodityInfoV2State.CoverState.CodeCoinPopup) {
            state.reviewEditV2?.let { dispatch(CommodityInfoV2Event2.OnCodeCoinGetAnimationEnd(it)) }
        }
    }

    // The error state is created from viewModel.error and is later given to ShowApiErrorDialog
    // together with that same error.
    val apiErrorState = useErrorState(viewModel.error)

    // Sheet content is composed only once a commodity is loaded; before that the sheet is empty.
    ModalBottomSheetLayout(
        sheetContent = {
            val reviewCommodity = state.reviewCommodity
            if (reviewCommodity != null) {
                EvaluationBottomSheetContent(
                    state.evaluateCoinAmount,
                    reviewCommodity.imageUrl,
                    reviewCommodity.makerName,
                    reviewCommodity.name,
                    reviewCommodity.barcode,
                    EmojiEvaluationType.entries.firstOrNull {
                        // Shows the emoji whose score equals the current selection. When no entry
                        // has that score, for example at 0, null is passed and no emoji is marked.
                        it.score == selectedEvaluationNumber
                    },
                    { ratingState ->
                        selectedEvaluationNumber = ratingState.rate ?: 0
                        // Every rating update stores its rate, with null becoming 0, but only a
                        // tap or the end of a drag sends OnEvaluated. Dragging from 1 to 4 moves
                        // the highlight through each score and sends a single event with 4.
                        if (ratingState is RatingState.OnTap || ratingState is RatingState.OnDragStopped) {
                            dispatch(
                                CommodityInfoV2Event2.OnEvaluated(
                                    commodityInfoId,
                                    reviewCommodity.lastPurchasedItemId,
                                    reviewCommodity.imageUrl,
                                    reviewCommodity.makerName,
                                    reviewCommodity.name,
                                    reviewCommodity.barcode,
                                    selectedEvaluationNumber
                                )
                            )
                        }
                    },
                    {
                        // hide suspends, so it is launched on the composition's scope. The
                        // selection resets to 0 at once, without waiting for the hide animation.
                        coroutineScope.launch {
                            sheetState.hide()
                        }
                        selectedEvaluationNumber = 0
                    }
                )
            }
        },
        sheetState = sheetState
    ) {
        // The scaffold supplies the snackbar host used by the network error effect, through
        // scaffoldState.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                CodeTopAppBarContent(state, finish, onShareClick)()
            },
            content = { innerPadding ->
                Column(modifier = Modifier.padding(innerPadding)) {
                    // weight(1f) gives the list all the height left after the banner ad, which
                    // keeps the ad at the bottom of the column.
                    CommodityInfoV2SContent(
                        Modifier.weight(1f),
                        commodityInfoId,
                        mrecCreator,
                        state,
                        dispatch,
                        onShowMoreImageClick,
                        onRankingItemClick,
                        { param ->
                            dispatch(CommodityInfoV2Event2.ExpandViewArea(ExpandViewAreaKind.REVIEW))
                            // ExpandViewArea for the review area is dispatched first, then the
                            // show-more review event with the parameters from the clicked row.
                            dispatch(CommodityInfoV2Event2.OnClickShowMoreUserReview(param.reviewCommodity, param.reviewEditData))
                        },
                        onShowMoreRankingClick,
                        onShowMorePricesClick,
                        onShopPriceClick,
                        onRegisterZipCodeClick,
                        { link -> dispatch(CommodityInfoV2Event2.GoToAffiliateLink(link.type.domain, link.url)) },
                        { reviewId, likeId, likes ->
                            dispatch(CommodityInfoV2Event2.OnClickGoodButton(reviewId, likeId, likes))
                        },
                        { reviewId -> dispatch(CommodityInfoV2Event2.ShowReviewImageDetail(reviewId, ShowReviewImageDetailKind.REVIEW)) },
                        { score, review, purchaseDate ->
                            dispatch(CommodityInfoV2Event2.OnClickEditMyReviewButton(state.reviewCommodity!!, state.reviewEditData, score, review, purchaseDate))
                        },
                        {
                            // A photo click in the list opens the evaluation sheet. show suspends,
                            // so it is launched on the scope.
                            coroutineScope.launch {
                                sheetState.show()
                            }
                        }
                    )
                    // The adaptive banner sits below the list, outside the LazyColumn, so it does
                    // not scroll.
                    CommodityInfoBottomAd(adaptiveBannerCreator, app.ads2.AdUnit.COMMODITY_INFO)
                }
            }
        )
    }

    // Drawn after the scaffold, so the coin popup overlays it while cover is CodeCoinPopup.
    AnimatedVisibility(
        visible = state.cover is CommodityInfoV2State.CoverState.CodeCoinPopup,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // During the fade-out, cover is no longer CodeCoinPopup but this content is still
        // composed, so the safe cast falls back to Dismiss.
        CodeCoinPopup((state.cover as? CommodityInfoV2State.CoverState.CodeCoinPopup)?.popupState ?: CoinEvent.Dismiss) {
            state.reviewEditV2?.let { dispatch(CommodityInfoV2Event2.OnCodeCoinGetAnimationEnd(it)) }
        }
    }

    // The prices' notes, opened by the help icon beside "Prices nearby", as the price list shows them.
    AnimatedVisibility(visible = state.isVisibleShopPriceAttention, enter = fadeIn(), exit = fadeOut()) {
        // Dismissing the notes sends an event; visibility changes only when the state's flag does.
        ShopPriceAttentionItem(onDismissClick = { dispatch(CommodityInfoV2Event2.DismissShopPriceAttention) })
    }

    // Both dialog callbacks close the screen, so any API error dialog ends with finish.
    ShowApiErrorDialog(
        apiErrorState,
        viewModel.error,
        { finish() },
        { finish() }
    )

    // Composed last, so the progress screen covers everything above it while cover is Progress.
    when (state.cover) {
        is CommodityInfoV2State.CoverState.Nothing -> Unit

        is CommodityInfoV2State.CoverState.Progress -> CodeProgressScreen()

        is CommodityInfoV2State.CoverState.CodeCoinPopup -> {
            val reviewEditParamsData = state.reviewEditV2
            if (reviewEditParamsData != null) {
                // Without the flag, the coin popup's animation is skipped and review edit is
                // requested directly; with it, the popup above hands on at its end. When
                // reviewEditParamsData is null, nothing more is done.
                if (!showRankingFlag) {
                    // Keyed on the params, so it fires once for each distinct value while this
                    // branch stays in composition, not on every recomposition.
                    LaunchedEffect(reviewEditParamsData) {
                        dispatch(CommodityInfoV2Event2.OnCodeCoinGetAnimationEnd(reviewEditParamsData))
                    }
                }
            }
        }
    }
}
