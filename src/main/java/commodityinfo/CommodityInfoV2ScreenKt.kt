package commodityinfo

import app.ads2.AdContainer
import app.ads2.AdViewProvider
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
import apierror.useErrorState
import app.ui.compose.CodeProgressScreen
import app.ui.compose.EvaluationBottomSheetContent
import component.RatingState
import component.ReviewDialogType
import component.ReviewEditDialog
import component.ShowApiErrorDialog
import contract.StateEffectDispatch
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
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Effect
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event2
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.compose.CodeCoinPopup
import ranking.RankingType

/**
 * Items are added in call order, so the order of the blocks below is the on-screen order of the
 * sections.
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
    onReviewItemAction: (ReviewItemAction) -> Unit,
    onShowMoreRankingClick: (Long, String) -> Unit,
    onShowMorePricesClick: (ReviewCommodity) -> Unit,
    onShopPriceClick: (ReviewCommodity, String, String) -> Unit,
    onRegisterZipCodeClick: () -> Unit,
    openAffiliateLink: (AffiliateLink) -> Unit,
    onReviewItemClick: (reviewId: Long, commodityInfoId: Long, position: Int) -> Unit,
    onReviewAreaExpand: (commodityInfoId: Long) -> Unit,
    submitReviewEdit: (score: Double, review: String, purchaseDate: Date) -> Unit,
    onPhotoClick: () -> Unit
) {
    // Every commodity section depends on reviewCommodity. While it is null, only the review list,
    // the bottom links and the paging footer can appear.
    if (state.reviewCommodity != null && state.isShowReviewCommodity) {
        scope.item {
            HeaderItem(state)
        }
        scope.item {
            ProductSummaryItem(state, coroutineScope, onCategorySelected, listState)
        }
    }

    if (state.reviewCommodity != null && state.reviewPhotos.isNotEmpty() && state.isShowReviewPhotos) {
        scope.item {
            DividerItem()
        }
        scope.item {
            ReviewPhotosTitle()
        }
        scope.item {
            ReviewPhotosItem(state, onCategorySelected, onShowMoreImageClick)
        }
    }

    if (state.reviewCommodity != null && state.hasNoExtMatterEffect()) {
        scope.item {
            PriceTitle()
        }
        scope.item {
            ActionItem(onCategorySelected)
        }
        // When prices are hidden, the item wired to onRegisterZipCodeClick takes the place of the
        // price rows.
        if (state.isShowCommodityPrices) {
            if (state.commodityPrices.isNotEmpty()) {
                val commodityPrices = state.commodityPrices
                scope.itemsIndexed(items = commodityPrices) { _, commodityPrice ->
                    PriceRow(commodityPrice, state, onShopPriceClick)
                }
                // The sale price item appears only below a non-empty price list, never on its own.
                if (state.isShowCommodityPricesAffiliateLinks) {
                    scope.item {
                        SalePriceItem(state, onCategorySelected, onShowMorePricesClick)
                    }
                }
            } else {
                scope.item {
                    EmptyPriceItem()
                }
            }
        } else {
            scope.item {
                CallbackItem(onRegisterZipCodeClick)
            }
        }
    }

    // This section also requires a non-empty ranking, even though it shows no ranking data.
    if (state.isShowCommodityPrices && state.ranking.isNotEmpty() && state.affiliateLinks.isNotEmpty() && state.isShowBottomAffiliateLink) {
        scope.item {
            AffiliateLinkTitle()
        }
        val affiliateLinks2 = state.affiliateLinks
        // The place COMMODITY_PRICE keeps these keys apart from the BOTTOM links below. Both
        // sections can list the same link types in one LazyColumn, which requires unique keys.
        scope.itemsIndexed(
            items = affiliateLinks2,
            key = { _, data ->
                CommodityInfoV2Key(
                    affiliateLinkPlace = AffiliateLinkPlace.COMMODITY_PRICE,
                    affiliateLinkType = data.type
                )
            }
        ) { _, data ->
            AffiliateLinkRowAlt(data, state, openAffiliateLink)
        }
    }

    val listItems = state.listItems
    scope.itemsIndexed(
        items = listItems,
        key = { _, item -> item.key }
    ) { _, item ->
        CommodityItemListContent(
            item,
            state,
            onPhotoClick,
            onReviewItemClick,
            onReviewAreaExpand,
            submitReviewEdit,
            onReviewItemAction
        )
    }

    if (state.reviewCommodity != null && state.ranking.isNotEmpty()) {
        scope.item {
            RankingTitle()
        }
        scope.item {
            RankingTabs(state, onCategorySelected)
        }
        // The when covers every RankingType, so adding a type fails to compile until a list is
        // chosen for it.
        val rankingCommodities = when (state.rankingType) {
            RankingType.BY_PURCHASE -> state.ranking.byPurchase
            RankingType.BY_REVIEW -> state.ranking.byReview
        }
        scope.itemsIndexed(
            items = rankingCommodities,
            key = { _, commodity -> CommodityInfoV2Key(commodityId = commodity.id) }
        ) { index, commodity ->
            RankingCommodityItem(commodity, index == rankingCommodities.lastIndex, onRankingItemClick)
        }
        // The "more" item follows the ranking rows only when hasMore is set.
        if (state.ranking.hasMore) {
            scope.item {
                RankingItem(state, onCategorySelected, onShowMoreRankingClick)
            }
        }
    }

    if (state.affiliateLinks.isNotEmpty() && state.isShowUserViews) {
        scope.item {
            FooterItem()
        }
        val affiliateLinks = state.affiliateLinks
        // Keyed by place BOTTOM so a type that also appears in the price section does not give a
        // duplicate key.
        scope.itemsIndexed(
            items = affiliateLinks,
            key = { _, data ->
                CommodityInfoV2Key(
                    affiliateLinkPlace = AffiliateLinkPlace.BOTTOM,
                    affiliateLinkType = data.type
                )
            }
        ) { _, data ->
            AffiliateLinkRow(data, state, openAffiliateLink)
        }
    }

    // This is the paging footer, always the last item. START adds nothing, and SUCCESS shows the
    // MREC ad.
    when (state.pagingState) {
        CodePagingState.START -> Unit

        CodePagingState.SUCCESS -> scope.item {
            MrecItem(mrecCreator)
        }

        // The divider only separates the footer from commodity sections, so it is left out while
        // reviewCommodity is null.
        CodePagingState.PROGRESS -> {
            if (state.reviewCommodity != null) {
                scope.item {
                    DividerItem()
                }
            }
            scope.item {
                ProgressItem()
            }
        }

        CodePagingState.NETWORK_ERROR -> {
            if (state.reviewCommodity != null) {
                scope.item {
                    DividerItem()
                }
            }
            scope.item {
                ErrorItem(onCategorySelected, commodityInfo)
            }
        }

        // Unlike NETWORK_ERROR, this error item takes no callback and no id.
        CodePagingState.OTHER_ERROR -> {
            if (state.reviewCommodity != null) {
                scope.item {
                    DividerItem2()
                }
            }
            scope.item {
                ErrorItem2()
            }
        }
    }
}

@Composable
fun CommodityInfoV2SContent(
    modifier: Modifier,
    commodityInfo: Long,
    mrecCreator: AdContainer,
    state: CommodityInfoV2State,
    onCategorySelected: (CommodityInfoV2Event2) -> Unit,
    onShowMoreImageClick: (Long) -> Unit,
    onRankingItemClick: (Long) -> Unit,
    onReviewItemAction: (ReviewItemAction) -> Unit,
    onShowMoreRankingClick: (Long, String) -> Unit,
    onShowMorePricesClick: (ReviewCommodity) -> Unit,
    onShopPriceClick: (ReviewCommodity, String, String) -> Unit,
    onRegisterZipCodeClick: () -> Unit,
    openAffiliateLink: (AffiliateLink) -> Unit,
    onReviewItemClick: (reviewId: Long, commodityInfoId: Long, position: Int) -> Unit,
    onReviewAreaExpand: (commodityInfoId: Long) -> Unit,
    submitReviewEdit: (score: Double, review: String, purchaseDate: Date) -> Unit,
    onPhotoClick: () -> Unit
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The caller's modifier is chained after fillMaxSize, so it can narrow or pad the full-size
    // list.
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
    callReviewList: (ReviewCommodity, CommodityInfoV2ReviewEditData) -> Unit,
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
    val (state, effects, dispatch) = StateEffectDispatch(
        viewModel.state.observeAsState(viewModel.initialState).value,
        viewModel.effect,
        viewModel::dispatch
    )

    // With skipHalfExpanded the sheet moves only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Here 0 means no evaluation is chosen. remember keeps the value across recompositions but not
    // across activity recreation.
    var selectedEvaluationNumber by remember { mutableIntStateOf(0) }

    LaunchedEffect(Unit) {
        // Initialize is dispatched before the load events, so loading starts only after the id,
        // origin and edit data are set.
        dispatch(CommodityInfoV2Event2.Initialize(commodityInfoId, from, reviewEditData))
        dispatch(CommodityInfoV2Event2.LoadContent)
        dispatch(CommodityInfoV2Event2.LoadReviews(commodityInfoId))
        // collect suspends for as long as the screen is composed, so it must stay the last
        // statement here; any dispatch placed after it would never run.
        effects.collect { effect ->
            when (effect) {
                is CommodityInfoV2Effect.CallReviewList -> callReviewList(effect.reviewCommodity, effect.reviewEditData)
                is CommodityInfoV2Effect.CallReviewEditV2 -> callReviewEditV2(effect.paramsData)
                is CommodityInfoV2Effect.ShowMessage -> scaffoldState.snackbarHostState.showSnackbar(context.getString(effect.messageResId))
                is CommodityInfoV2Effect.Reload -> dispatch(CommodityInfoV2Event2.LoadReviews(commodityInfoId))
                is CommodityInfoV2Effect.OpenAffiliateLink -> openAffiliateLink(effect.url)
                is CommodityInfoV2Effect.CallGalteLin -> callGalteLin(effect.screenData)
                is CommodityInfoV2Effect.ShowEvaluationSheet -> sheetState.show()
            }
        }
    }

    // Closing the sheet while an evaluated review dialog is shown reports that evaluation.
    LaunchedEffect(sheetState.isVisible) {
        // This also runs once on first composition with the sheet hidden, so an Evaluated dialog
        // already showing at that point is reported too.
        if (!sheetState.isVisible &&
            state.dialogState is CommodityInfoV2State.DialogState.Show &&
            (state.dialogState as CommodityInfoV2State.DialogState.Show).dialogType is ReviewDialogType.Evaluated
        ) {
            dispatch(
                CommodityInfoV2Event2.CloseEvaluatedDialog(
                    ((state.dialogState as CommodityInfoV2State.DialogState.Show).dialogType as ReviewDialogType.Evaluated).evaluation
                )
            )
        }
    }

    // Back is intercepted while any overlay is up, but only the coin popup reacts. In the other
    // cases the press is consumed with no action, so back neither leaves the screen nor hides the
    // sheet or dialog.
    BackHandler(
        enabled = state.isShowCoinPopup ||
            state.isInterceptBack ||
            sheetState.isVisible ||
            state.dialogState is CommodityInfoV2State.DialogState.Show ||
            state.dialogState is CommodityInfoV2State.DialogState.Progress
    ) {
        if (state.isShowCoinPopup) {
            dispatch(CommodityInfoV2Event2.CloseCoinPopup)
        }
    }

    val apiErrorState = useErrorState(viewModel.apiError)

    ModalBottomSheetLayout(
        sheetContent = {
            val reviewCommodity = state.reviewCommodity
            if (reviewCommodity != null) {
                EvaluationBottomSheetContent(
                    state.evaluationSheetType,
                    reviewCommodity.imageUrl,
                    reviewCommodity.makerName,
                    reviewCommodity.name,
                    reviewCommodity.barcode,
                    EmojiEvaluationType.entries.firstOrNull {
                        it.score == selectedEvaluationNumber
                    },
                    { ratingState ->
                        selectedEvaluationNumber = ratingState.rate ?: 0
                        // Only Selected and Changed post an evaluation. Other rating states update
                        // the local number and send nothing.
                        if (ratingState is RatingState.Selected || ratingState is RatingState.Changed) {
                            dispatch(
                                CommodityInfoV2Event2.PostEvaluation(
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
                        // hide() runs asynchronously, while the reset below runs at once. The
                        // sheet therefore animates out with no selection already showing.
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
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                CodeTopAppBarContent(state, finish, onShareClick)
            },
            content = { innerPadding ->
                Column(modifier = Modifier.padding(innerPadding)) {
                    // weight(1f) gives the list the space the banner below leaves, so the banner
                    // keeps its own height.
                    CommodityInfoV2SContent(
                        Modifier.weight(1f),
                        commodityInfoId,
                        mrecCreator,
                        state,
                        dispatch,
                        onShowMoreImageClick,
                        onRankingItemClick,
                        { action -> dispatch(CommodityInfoV2Event2.ReviewItemActionEvent(action)) },
                        onShowMoreRankingClick,
                        onShowMorePricesClick,
                        onShopPriceClick,
                        onRegisterZipCodeClick,
                        { link -> dispatch(CommodityInfoV2Event2.ClickAffiliateLink(link)) },
                        { reviewId, commodityId, position ->
                            dispatch(CommodityInfoV2Event2.ClickReviewItem(reviewId, commodityId, position))
                        },
                        { commodityId -> dispatch(CommodityInfoV2Event2.ExpandReviewArea(commodityId)) },
                        { score, review, purchaseDate ->
                            dispatch(CommodityInfoV2Event2.SubmitReviewEdit(score, review, purchaseDate))
                        },
                        {
                            // A photo click opens the evaluation sheet directly, without going
                            // through the view model.
                            coroutineScope.launch {
                                sheetState.show()
                            }
                        }
                    )
                    AdaptiveBanner(adaptiveBannerCreator)
                }
            }
        )
    }

    AnimatedVisibility(
        visible = state.isShowCoinPopup,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        CodeCoinPopup {
            dispatch(CommodityInfoV2Event2.CloseCoinPopup)
        }
    }

    // Both callbacks close the screen, so an API error shown here always ends it.
    ShowApiErrorDialog(
        apiErrorState,
        viewModel.apiError,
        { finish() },
        { finish() }
    )

    when (state.dialogState) {
        is CommodityInfoV2State.DialogState.None -> Unit

        is CommodityInfoV2State.DialogState.Progress -> CodeProgressScreen()

        is CommodityInfoV2State.DialogState.Show -> {
            val reviewEditParamsData = state.reviewEditParamsData
            if (reviewEditParamsData != null) {
                // Without the flag, no dialog is drawn and review edit is requested directly. When
                // reviewEditParamsData is null, nothing is shown for the Show state.
                if (showRankingFlag) {
                    ReviewEditDialog((state.dialogState as CommodityInfoV2State.DialogState.Show).dialogType) {
                        dispatch(CommodityInfoV2Event2.OpenReviewEdit(reviewEditParamsData))
                    }
                } else {
                    dispatch(CommodityInfoV2Event2.OpenReviewEdit(reviewEditParamsData))
                }
            }
        }
    }
}
