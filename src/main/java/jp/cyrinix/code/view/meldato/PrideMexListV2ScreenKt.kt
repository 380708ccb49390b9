/*
 * Renders the past-purchase list screen. It feeds the state observed from the view model into a
 * modal bottom sheet, a scaffold with a tabbed lazy list, and overlay covers, and sends user
 * actions back as PrideMexListV2Event values through one dispatch function. Effects collected from
 * the view model are handed to ReviewEventCollector together with the sheet, scaffold, list and
 * score states, so that handler and this screen drive the same UI objects. Each tab has its own
 * LazyListState, which is used to report visible indices, trigger paging and scroll to search
 * hits. Both the visible-index filter and the search scroll use the same 41dp threshold.
 */
package jp.cyrinix.code.view.meldato

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import jp.cyrinix.code.model.evaluation.EmojiEvaluationType
import jp.cyrinix.code.model.pridemex.PrideMexCommodityInfoReviewEditData
import jp.cyrinix.code.model.pridemex.PrideMexReviewEditV2Data
import jp.cyrinix.code.model.pridemex.PrideMexTab
import jp.cyrinix.code.model.pridemex.ReviewImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import solvolin.PrideMexListV2ViewModel as BaseViewModel
import app.solvolin.PrideMexListV2Event
import app.solvolin.PrideMexListV2State
import app.solvolin.PrideMexMatch
import app.ui.compose.CodeCoinPopup
import app.ui.compose.CoinEvent as CodeCoinPopupState
import app.ui.compose.CodeMessageDialog
import app.ui.compose.CodeModalBottomSheetContent
import app.ui.compose.CodeModalBottomSheetItem
import app.ui.compose.CodeProgressScreen
import app.ui.compose.EvaluationBottomSheetContent
import app.ui.compose.EvaluationBottomSheetEmptyContent as EvaluationBottomSheetEmpty
import app.ui.compose.RateEvent as RatingState
import app.ui.compose.ShowApiErrorDialog
import app.viewmodel.error.useErrorState
import app.pridemex.PrideMexListTabItem
import app.pridemex.PrideMexListV2SearchBox
import resources.Strings

/**
 * 過去購入購入リスト画面
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun PrideMexListV2Screen(
    viewModel: BaseViewModel,
    showsPopupBeforeReviewEdit: Boolean,
    shouldReload: Boolean,
    isFirstLaunch: Boolean,
    belmeNexImages: (String) -> Unit,
    callPrePurchaseEdit: (Long) -> Unit,
    callCommodityInfo: (Long, PrideMexCommodityInfoReviewEditData) -> Unit,
    callLikeList: () -> Unit,
    callReviewEditV2: (PrideMexReviewEditV2Data) -> Unit,
    callReviewImage: (ReviewImage) -> Unit,
    callAlbum: () -> Unit,
    callCamera: (String) -> Unit,
    finish: () -> Unit
) {
    // ViewModelからの状態とイベントの受け取り
    val state = viewModel.state.observeAsState(viewModel.currentState).value
    // Keyed on viewModel, so the same function reference is reused across recompositions while the
    // view model stays the same; every child and lambda below sends events through it.
    val dispatch: (PrideMexListV2Event) -> Unit = remember(viewModel) { viewModel::dispatch }
    val effects = viewModel.effects
    // With skipHalfExpanded set to true the sheet only moves between Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // 評価ボトムシートで選択中のスコア
    val selectedScoreState = remember { mutableIntStateOf(0) }
    // The delegate and ReviewEventCollector share the same MutableIntState, so a score written by
    // either side is the one the evaluation sheet reads.
    var selectedScore by selectedScoreState
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()

    // There is one list state per tab, so each tab keeps its own scroll position when the selected
    // tab changes; scrollToIndex picks between the two.
    val allTabListState = rememberLazyListState()
    val unReviewListState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect coroutine below.
    val snackbarMessage = stringResource(Strings.snackbarMessage)
    // Used to turn the 41dp header threshold into pixels in getVisibleItemIndices and
    // scrollToIndex.
    val density = LocalDensity.current

    // 初期化イベントを送信し、Effectを処理する
    LaunchedEffect(Unit) {
        // Because the key is Unit, this runs once per entry into composition: OnCreate is
        // dispatched first, then the coroutine stays suspended in collect until the composable
        // leaves.
        dispatch(PrideMexListV2Event.OnCreate(isFirstLaunch, shouldReload))
        // A new ReviewEventCollector is built for each effect, using the values captured when this
        // effect started.
        vm@ effects.collect { effect ->

            // Effectの処理
            ReviewEventCollector(
                callCommodityInfo,
                belmeNexImages,
                callPrePurchaseEdit,
                callLikeList,
                callReviewEditV2,
                callReviewImage,
                sheetState,
                callAlbum,
                callCamera,
                scaffoldState,
                snackbarMessage,
                keyboardController,
                viewModel,
                scope,
                allTabListState,
                unReviewListState,
                density,
                selectedScoreState
            ).emit(effect)
        }
    }

    // ボトムシートを閉じたときの処理
    LaunchedEffect(sheetState.isVisible) {
        // The effect restarts each time visibility flips and only acts on the change to hidden;
        // the state read here comes from the composition in which that change happened.
        if (sheetState.isVisible.not()) {
            dispatch(PrideMexListV2Event.OnClearBottomSheetContent)
            val cover = state.cover
            // A coin popup that is still in the Lock phase gets its coin animation only after the
            // sheet has closed.
            if (cover is PrideMexListV2State.CoverState.CodeCoinPopup) {
                val popupState = cover.popupState
                if (popupState is CodeCoinPopupState.Lock) {
                    dispatch(PrideMexListV2Event.ShowCodeCoinGetAnimation(popupState.coin))
                }
            }
        }
    }
    // Back presses are always consumed. They are ignored while a coin popup or progress cover is
    // shown, or while the evaluation sheet is open. Otherwise they hide an open sheet or call
    // finish.
    BackHandler(enabled = true) {
        val cover = state.cover
        if (cover !is PrideMexListV2State.CoverState.CodeCoinPopup &&
            cover !is PrideMexListV2State.CoverState.Progress &&
            !(sheetState.isVisible &&
                state.bottomSheetContents is PrideMexListV2State.BottomSheetContent.Evaluate)
        ) {
            if (sheetState.isVisible) {
                scope.launch { sheetState.hide() }
            } else {
                finish()
            }
        }
    }
    // Passed to ShowApiErrorDialog at the bottom, together with viewModel.error.
    val error = useErrorState(viewModel.error)

    // Only the evaluation sheet gets fixed 12dp top corners; every other sheet content uses the
    // theme's large shape.
    val sheetShape: CornerBasedShape =
        if (state.bottomSheetContents is PrideMexListV2State.BottomSheetContent.Evaluate) {
            RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        } else {
            MaterialTheme.shapes.large
        }

    // Viewの構成
    ModalBottomSheetLayout(
        sheetContent = {
            val bsState = state.bottomSheetContents
            if (bsState is PrideMexListV2State.BottomSheetContent.SelectPhotoSource) {
                // Option index 0 maps to album and 1 to camera. The hide is launched without
                // waiting, so the event is dispatched while the sheet is still animating closed.
                CodeModalBottomSheetContent(
                    stringResource(Strings.bottomSheetTitle),
                    listOf(
                        CodeModalBottomSheetItem(stringResource(Strings.bottomSheetFirstOption), null),
                        CodeModalBottomSheetItem(stringResource(Strings.bottomSheetSecondOption), null)
                    ),
                    { index ->
                        scope.launch { sheetState.hide() }
                        when (index) {
                            0 -> dispatch(PrideMexListV2Event.OnClickAlbum)
                            1 -> dispatch(PrideMexListV2Event.OnClickCamera)
                        }
                    },
                    {
                        // Dismissing the photo source list only hides the sheet; clearing its
                        // content is left to the visibility effect above.
                        scope.launch { sheetState.hide() }
                    }
                )
            } else if (bsState is PrideMexListV2State.BottomSheetContent.Evaluate) {
                // Read once from the sheet state so the rating callback sends the ids that were
                // shown when the sheet content was composed.
                val purchaseId = bsState.commodityId
                val itemId = bsState.itemId
                // 選択中のスコアに一致する評価
                val selectedType = EmojiEvaluationType.entries.firstOrNull { it.score == selectedScore }
                EvaluationBottomSheetContent(
                    bsState.coin,
                    bsState.imageUrl,
                    bsState.makerName,
                    bsState.commodityName,
                    bsState.barcode,
                    selectedType,
                    { ratingState ->
                        selectedScore = ratingState.rate ?: 0
                        // Every rating change updates selectedScore, with a null rate becoming 0,
                        // so the emoji follows the finger. OnEvaluated is only sent on a tap or
                        // when a drag stops, so intermediate drag positions are never submitted.
                        if (ratingState is RatingState.OnTap || ratingState is RatingState.OnDragStopped) {
                            dispatch(
                                PrideMexListV2Event.OnEvaluated(
                                    purchaseId,
                                    itemId,
                                    bsState.coin,
                                    bsState.imageUrl,
                                    bsState.makerName,
                                    bsState.commodityName,
                                    bsState.barcode,
                                    selectedScore
                                )
                            )
                        }
                    },
                    {
                        // Closing resets the score to 0, so the next evaluation sheet opens with
                        // nothing selected.
                        scope.launch { sheetState.hide() }
                        selectedScore = 0
                    }
                )
            } else {
                // Shown when there is no sheet content, for example right after
                // OnClearBottomSheetContent.
                EvaluationBottomSheetEmpty()
            }
        },
        sheetState = sheetState,
        sheetShape = sheetShape
    ) {
        // The scaffoldState given here is the same object passed to ReviewEventCollector together
        // with snackbarMessage.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopBarTitleContent(
                    onBack = finish,
                    state = state,
                    onEvent = dispatch
                ).TopBarTitle()
            },
        ) { innerPadding ->
            PrideMexListV2Content(
                state = state,
                scope = scope,
                allTabListState = allTabListState,
                unReviewListState = unReviewListState,
                density = density,
                dispatch = dispatch,
                values = innerPadding
            )
        }
    }

    // Coverの処理
    when (val cover = state.cover) {
        // カバーなし
        is PrideMexListV2State.CoverState.Nothing -> {}
        is PrideMexListV2State.CoverState.Progress -> {
            // The progress cover is shown with an empty message.
            CodeProgressScreen("")
        }
        is PrideMexListV2State.CoverState.NetworkErrorDialog -> {
            // Both dismissing and confirming send the same OnDialogDismiss event.
            CodeMessageDialog(
                { dispatch(PrideMexListV2Event.OnDialogDismiss) },
                Strings.dialogTitle,
                Strings.dialogMessage,
                onConfirm = { dispatch(PrideMexListV2Event.OnDialogDismiss) }
            )
        }
        // コードコインポップアップ
        is PrideMexListV2State.CoverState.CodeCoinPopup -> {
            // The coin cover does nothing until reviewEditV2 is available, because the end event
            // carries that data.
            val data = state.reviewEditV2
            if (data != null) {
                // When the popup is enabled, the end event fires from the popup's completion
                // callback. Otherwise it is dispatched at once, keyed on data, so it is sent once
                // for each distinct data value.
                if (showsPopupBeforeReviewEdit) {
                    CodeCoinPopup(cover.popupState) {
                        dispatch(PrideMexListV2Event.OnCodeCoinGetAnimationEnd(data))
                    }
                } else {
                    LaunchedEffect(data) {
                        dispatch(PrideMexListV2Event.OnCodeCoinGetAnimationEnd(data))
                    }
                }
            }
        }
    }

    // エラーダイアログの処理
    ShowApiErrorDialog(
        error,
        viewModel.error,
        // 認証エラー
        onDismissRequest = {
            finish()
        },
        // ネットワークエラーから再試行押下
        errorDialogDismissAction = {
            finish()
        }
    )
}

/**
 * 過去購入商品リストViewModel接続後画面
 */
@ExperimentalFoundationApi
@Composable
internal fun PrideMexListV2Content(state: PrideMexListV2State,
                                      scope: CoroutineScope,
                                      allTabListState: LazyListState,
                                      unReviewListState: LazyListState,
                                      density: Density,
                                      dispatch: (PrideMexListV2Event) -> Unit,
                                      values: PaddingValues
) {
    // The loop below runs for both tabs on every composition, so scroll reports and paging happen
    // for the unselected tab as well.
    val listStates = mapOf(
        PrideMexTab.ALL to allTabListState,
        PrideMexTab.UNREVIEWED to unReviewListState
    )

    listStates.forEach { (tab, listState) ->
        val tabState = state.getTabState(tab)
        // Keyed by tab. derivedStateOf re-reads layoutInfo on each layout pass but only publishes
        // a new value when the index list is different, so the effect below restarts only on a
        // real change.
        val indexList by remember(tab) {
            derivedStateOf {
                // 表示中の要素のインデックス(ヘッダーの下に隠れた2番目の要素は除く)
                getVisibleItemIndices(density, listState)
            }
        }
        // Sends OnScroll with the current visible indices each time that list changes, once per
        // tab.
        LaunchedEffect(indexList, tab) {
            dispatch(PrideMexListV2Event.OnScroll(tab, indexList))
        }

        // Falls back to 0 when no item is laid out, for example while the list is empty.
        val firstVisibleIndex by remember(tab) {
            derivedStateOf {
                listState
                    .layoutInfo
                    .visibleItemsInfo
                    .firstOrNull()
                    ?.index ?: 0
            }
        }
        // Paging example: with canLoadMore true and nextLoadIndex 20, the effect enters
        // composition once the first visible index reaches 20 and sends Load with the tab's
        // offset. Keying on nextLoadIndex means it fires once per threshold, and the condition
        // turns false again once the state moves nextLoadIndex further on.
        if (tabState.canLoadMore && firstVisibleIndex >= tabState.nextLoadIndex) {
            LaunchedEffect(tabState.nextLoadIndex, tab) {
                dispatch(
                    PrideMexListV2Event.Load(
                        tab = tab,
                        offset = tabState.offset
                    )
                )
            }
        }
    }
    // 検索ボックス、タブ、一覧を表示
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The search box is shown only when search is enabled, and its result callback scrolls the
        // current tab to the matched index.
        if (state.isSearchEnabled) {
            PrideMexListV2SearchBox(state, dispatch) { index ->
                scrollToIndex(state, scope, allTabListState, unReviewListState, density, index)
            }
        }
        PrideMexListTabItem(state.selectedTab) { tab ->
            dispatch(PrideMexListV2Event.OnClickTab(tab))
        }
        val tabState = state.currentTabState
        // Exhaustive over both tabs, so the list shown always uses the same state object that
        // paging and scrolling use for that tab.
        val listState = when (state.selectedTab) {
            PrideMexTab.ALL -> allTabListState
            PrideMexTab.UNREVIEWED -> unReviewListState
        }
        LazyColumn(
            modifier = Modifier
                .padding(values)
                .fillMaxWidth(),
            state = listState
        ) {
            // Purchases become sticky headers keyed by purchase id and items become rows keyed by
            // item id. Keys must be unique within the list, because LazyColumn throws on duplicate
            // keys. contentType 1 or 2 lets composition reuse each kind separately.
            tabState.items.forEach { entry ->
                when (entry) {
                    // 購入はヘッダーとして固定表示する
                    is PrideMexMatch.Purchase -> stickyHeader(
                        key = PrideMexListV2Key.Purchase(entry.purchase.id),
                        contentType = 1
                    ) {
                        StickyHeaderContent(
                            match = entry,
                            onEvent = dispatch,
                        ).StickyHeaderItem(this)
                    }
                    is PrideMexMatch.PurchaseItem -> item(
                        key = PrideMexListV2Key.Item(entry.item.id),
                        contentType = 2
                    ) {
                        PurchaseRowContent(
                            match = entry,
                            onEvent = dispatch,
                        ).PurchaseRowItem(this)
                    }
                }
            }
            // The footer is always the last, unkeyed item. It gets both the screen state and the
            // tab state to decide what to show.
            item {
                LoadMoreFooter(
                    onEvent = dispatch,
                    screenState = state,
                    tabState = tabState
                ).LoadMoreFooterItem(this)
            }
        }
    }
}

/**
 * 表示中の要素のインデックスを返す。
 * 2番目の要素がヘッダーの高さ以内に収まっている場合は除外する。
 */
private fun getVisibleItemIndices(
    density: Density,
    listState: LazyListState
): List<Int> {
    // Example: at density 2.0 the threshold is 82px. If the visible items are 5, 6, 7 and 8 and
    // item 6 has offset 30 and size 50, then 80 <= 82, so it is excluded and the result is [5, 7,
    // 8].
    val threshold = with(density) { 41.dp.toPx() }.toInt()

    // Only the second visible entry is tested, and only when at least two are visible; with one or
    // none, every visible index is returned.
    val filterFirstItem = listState.layoutInfo.visibleItemsInfo.size >= 2 && listState.layoutInfo.visibleItemsInfo[1].run {
        offset + size <= threshold
    }
    return listState.layoutInfo.visibleItemsInfo.filterIndexed { i, _ ->
        !(i == 1 && filterFirstItem)
    }.map(LazyListItemInfo::index)
}

/**
 * Scrolls the selected tab's list to a search hit. Item rows are placed 41dp lower so they are not
 * covered by the sticky purchase header.
 */
internal fun scrollToIndex(
    state: PrideMexListV2State,
    scope: CoroutineScope,
    allTabListState: LazyListState,
    unReviewListState: LazyListState,
    density: Density,
    index: Int
) {
    val threshold = with(density) { 41.dp.toPx() }.toInt()
    // A negative index is ignored, so no scroll is launched.
    if (index < 0) return
    // The item is read from currentTabState, and the list state is chosen by selectedTab below, so
    // both refer to the same tab.
    val item = state.currentTabState.items[index]
    // 商品はヘッダーに隠れないようにずらす
    val offset = when (item) {
        is PrideMexMatch.Purchase -> 0
        is PrideMexMatch.PurchaseItem -> -threshold
    }
    // scrollToItem suspends, so it runs in the caller's scope. Example: at density 3.0 an item row
    // scrolls with offset -123 while a purchase header scrolls with offset 0.
    scope.launch {
        if (state.selectedTab == PrideMexTab.ALL) {
            allTabListState.scrollToItem(index, offset)
        } else {
            unReviewListState.scrollToItem(index, offset)
        }
    }
}
