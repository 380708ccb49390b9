/*
 * Shows a paged point history list with a summary header, help dialogs, a sliding web page panel
 * and a detail activity that is opened for a result. PointHistoryScreen observes the view model
 * state, pairs it with the view model's effects and a dispatch function, and turns every user
 * callback into a PointLogAction. PointHistoryContent only renders that state and calls the
 * callbacks back, so state changes come only through dispatch. Navigation requests arrive as
 * effects collected in one long-lived coroutine, and overlays are chosen by state.cover.
 */
package app.pointhistory3

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.movement.StateBundle
import app.pointhistory.BaseViewModel
import app.pointhistory.PointHistoryItem
import app.pointhistory.PointHistoryState
import app.pointhistory.PointLogAction
import app.pointhistory.PointLogDetailAction
import app.theme.compose.ColorTokens
import app.ui.compose.AnimatedVisibilitySlideVertically
import app.ui.compose.BoxAsDialog
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.CodeWebView
import app.ui.compose.CurrentPointItem
import app.ui.compose.HalfImageDialog
import app.ui.compose.PointLogItem
import app.ui.compose.ShardSection
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.pointSection
import app.ui.compose.YmdLabel
import app.ui.compose.showResourceDialog
import app.ui.list.EmptyListText
import app.viewmodel.error.ApiErrorStateComposables.useErrorState
import jp.cyrinix.code.R
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType
import jp.cyrinix.code.model.webview.WebViewCallData
import jp.cyrinix.code.model.webview.WebViewClientPageFinished
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailCallParam
import compose.ElraTorDetailContracts.elraTorDetailContract

/**
 * Entry composable that ties the view model to the stateless content. onPageChanged gets a point
 * log id from a CallIxvoTra effect, and onClose is called when the API error dialog is dismissed
 * either way.
 */
@Composable
fun PointHistoryScreen(
    viewModel: BaseViewModel,
    onPageChanged: (Long) -> Unit = {},
    onBack: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // Seeding with viewModel.currentState means the first frame already has a non-null state,
    // before the LiveData delivers a value.
    val initialState by viewModel.state.observeAsState(viewModel.currentState)

    // sendEvent is remembered per view model, so dispatch keeps the same identity across
    // recompositions and lambdas that capture it stay valid.
    val (state, effects, dispatch) = StateBundle(
        state = initialState,
        events = viewModel.effects,
        sendEvent = remember(viewModel) { { event: PointLogAction -> viewModel.handleEvent(event) } }
    )

    val errorHandler = viewModel.error

    // A non-null errorState is what makes ShowApiErrorDialog below show a dialog.
    val errorState = useErrorState(errorHandler)

    // Read here because the effect coroutine below cannot read composition locals; it is used only
    // to reach the Activity for the transition animation.
    val context = LocalContext.current

    // The detail activity's result reloads just the row it names. A null result, or a state that
    // has not started, dispatches nothing.
    val elraTorDetailLauncher =
        rememberLauncherForActivityResult(contract = elraTorDetailContract()) { result ->
            if (result != null && state.hasStarted) {
                dispatch(
                    PointLogAction.OnReloadPointItem(
                        pointLogId = result.pointLogId
                    )
                )
            }
        }

    // Keyed on Unit, so OnCreate is sent once when the screen enters composition. collect then
    // suspends for as long as the screen stays composed, so no code after it would run.
    LaunchedEffect(Unit) {
        dispatch(PointLogAction.OnCreate)

        effects
            .collect { event ->
                when (event) {
                    is PointLogDetailAction.CallElraTorDetail -> {
                        // Only the point log id from the effect is passed to the detail screen.
                        val intent = ElraTorDetailCallParam(
                            pointLogId = event.pointLogId
                        )
                        // Launching through the remembered launcher routes the result back to the
                        // callback above.
                        elraTorDetailLauncher.launch(intent)

                        // custom animation
                        with(context as? Activity) {
                            // Called right after launch so the new activity slides in from the
                            // right. If the context is not an Activity, the safe call skips the
                            // animation and the launch still happens.
                            this?.overridePendingTransition(
                                R.anim.in_from_right,
                                R.anim.out_to_left
                            )
                        }
                    }
                    is PointLogDetailAction.CallIxvoTra -> {
                        // This effect does not navigate here; it hands the id to the caller.
                        onPageChanged(event.pointLogId)
                    }
                }
            }
    }

    // Back is intercepted only while the cover is a PointHistoryDialog, which closes that cover
    // instead of leaving. With any other cover, back falls through to the system handling.
    BackHandler(state.cover is PointHistoryState.PointHistoryDialog) {
        // Sends the same action as tapping outside or on a dialog button.
        dispatch(PointLogAction.OnDismissCover)
    }

    // Every callback becomes exactly one dispatched action. onLoad sends the nextCursor of the
    // state from this composition. onWebPageFinished maps each WebView outcome to a LoadResult,
    // copying only its error code, description, HTTP status or SSL primary error. The trailing
    // lambda is onTeldeDorHistoryCloseRequest.
    PointHistoryContent(
        state = state,
        onBack = onBack,
        onLoad = { dispatch(PointLogAction.Load(state.nextCursor)) },
        onCurrentPointHelpClick = { dispatch(PointLogAction.OnCurrentPointHelpIconClick) },
        onUnapprovedPointHelpClick = { dispatch(PointLogAction.OnUnapprovedPointHelpIconClick) },
        onShardHelpClick = { dispatch(PointLogAction.OnShardHelpIconClick) },
        onDismissCover = { dispatch(PointLogAction.OnDismissCover) },
        onPointLogClick = { clickType, pointLogId ->
            dispatch(
                when (clickType) {
                    // Each non-null click type maps to one action; rows without a click type never
                    // reach this callback.
                    PointHistoryItem.PointLogRow.ClickType.AMAZON -> {
                        // The resulting effect, CallIxvoTra, is passed to onPageChanged.
                        PointLogAction.GoToIxvoTra(pointLogId)
                    }
                    PointHistoryItem.PointLogRow.ClickType.REJECTED -> {
                        // The resulting effect, CallElraTorDetail, launches the detail activity.
                        PointLogAction.GoToElraTorDetail(pointLogId)
                    }
                    PointHistoryItem.PointLogRow.ClickType.DOT_MONEY_HISTORY -> {
                        // Carries no id; the row's pointLogId is not used for this click type.
                        PointLogAction.OnTeldeDorHistoryClick
                    }
                }
            )
        },
        onTeldeDorHistoryAnimationEnd = {
            dispatch(PointLogAction.OnTeldeDorHistoryAnimationEnd)
        },
        onWebPageFinished = { result ->
            dispatch(
                when (result) {
                    is WebViewClientPageFinished.Succeed -> PointLogAction.LoadResult.Succeed
                    is WebViewClientPageFinished.Failed -> PointLogAction.LoadResult.Failed(
                        code = result.code,
                        description = result.description
                    )
                    is WebViewClientPageFinished.HttpFailed -> PointLogAction.LoadResult.HttpFailed(
                        statusCode = result.statusCode
                    )
                    is WebViewClientPageFinished.SslFailed -> PointLogAction.LoadResult.SslFailed(
                        primaryErrorCode = result.primaryErrorCode
                    )
                }
            )
        },
        onPointLogSelected = { pointLogId ->
            dispatch(
                PointLogAction.OnReloadPointItem(pointLogId)
            )
        }
    ) {
        // The close action is dispatched only while the state already marks the panel's close as
        // requested; otherwise the call does nothing.
        if (state.teldeDorHistory.isCloseRequested) {
            dispatch(PointLogAction.OnTeldeDorHistoryCloseRequest)
        }
    }

    // Both the dismiss button and dismissing from outside call onClose, so dismissing an API error
    // always leaves the screen instead of retrying.
    ShowApiErrorDialog(
        nullableCodeError = errorState,
        errorHandler = errorHandler,
        errorDialogDismissAction = { onClose() },
        onDismissRequest = { onClose() },
    )
}

/**
 * Stateless renderer for the list, the web panel and the covers. It holds only list scroll state
 * and the section's open flag, and reports every interaction through its parameters.
 */
@Composable
private fun PointHistoryContent(
    state: PointHistoryState,
    onBack: () -> Unit,
    onLoad: () -> Unit,
    onCurrentPointHelpClick: () -> Unit,
    onUnapprovedPointHelpClick: () -> Unit,
    onShardHelpClick: () -> Unit,
    onDismissCover: () -> Unit,
    onPointLogClick: (PointHistoryItem.PointLogRow.ClickType, Long) -> Unit,
    onTeldeDorHistoryAnimationEnd: () -> Unit,
    onWebPageFinished: (WebViewClientPageFinished) -> Unit,
    onPointLogSelected: (pointLogId: Long) -> Unit,
    onTeldeDorHistoryCloseRequest: () -> Unit
) {
    // The list sits inside the scaffold. The web panel and covers are drawn after it, so they
    // stack on top of the whole screen, top bar included.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(id = R.string.point_history_screen_title),
                onNavigationClick = onBack,
            )
        }
    ) { innerPadding ->
        if (state.isInitial) {
            // The effect is keyed on a value that is always true inside this branch, so it
            // launches each time the branch enters composition. That sends one load for the
            // initial page rather than one per recomposition.
            LaunchedEffect(state.isInitial) {
                onLoad()
            }
        }

        //  先読みロジックの実装
        val listState = rememberLazyListState()

        // derivedStateOf recomputes only when the visible items change. Recompositions driven by
        // this value happen only when the first visible index actually moves, not on every scroll
        // pixel.
        val firstVisibleIndex = remember {
            derivedStateOf {
                listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
            }
        }

        // Prefetch rule: load the next page once the first visible row reaches prefetchIndex. With
        // prefetchIndex 20, scrolling until row 20 is first on screen triggers a load, while index
        // 0 before any layout does not.
        if (state.canLoadMore && (state.prefetchIndex <= firstVisibleIndex.value)) {
            // Keyed on prefetchIndex, so staying past the threshold does not repeat the load. A
            // new page that moves prefetchIndex arms the next trigger.
            LaunchedEffect(state.prefetchIndex) {
                onLoad()
            }
        }

        val items = state.items

        // The gray background shows through the 4dp Divider spacers between sections.
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .background(color = ColorTokens.gray100)
                .fillMaxSize(),
            state = listState
        ) {
            // Stable keys keep per-row remembered state, such as AssetSection's open flag,
            // attached to the right item when pages are appended. contentType lets rows of the
            // same kind reuse compositions.
            items(
                count = items.size,
                key = { index -> items[index].key() },
                contentType = { index -> items[index].contentType() }
            ) { index ->
                when (val item = items[index]) {
                    is PointHistoryItem.PointsSummary -> {
                        // Help clicks are forwarded; expansion is handled inside the section.
                        AssetSection(
                            currentPoint = item.currentPoint,
                            shardNumber = item.shardNumber,
                            unapprovedPoint = item.unapprovedPoint,
                            onCurrentPointHelpClick = onCurrentPointHelpClick,
                            onUnapprovedPointHelpClick = onUnapprovedPointHelpClick,
                            onShardHelpClick = onShardHelpClick
                        )
                    }

                    is PointHistoryItem.DateHeader -> {
                        // Date headers get a white background so they read as part of the card
                        // content on the gray list.
                        YmdLabel(
                            modifier = Modifier.background(color = ColorTokens.white)
                                .padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 12.dp
                                ),
                            ymd = item.date,
                            fontSize = 16.sp
                        )
                    }

                    is PointHistoryItem.Divider -> {
                        // No drawing of its own; the 4dp gap exposes the list's gray background as
                        // a separator.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp)
                        )
                    }

                    is PointHistoryItem.PointLogRow -> {
                        val pointLog = item.log
                        val clickType = item.clickType
                        // onClick is null when the row has no click type, leaving the row
                        // non-clickable. The value type is fixed for every row.
                        PointLogItem(
                            iconUrl = pointLog.iconUrl,
                            mainText = pointLog.mainText,
                            subText = pointLog.subText,
                            supplementContentType = PointLogSupplementContentType.from(pointLog),
                            badgeType = PointLogBadgeType.from(pointLog),
                            valueType = PointLogValueType.TAMARU_POINT,
                            point = pointLog.value,
                            onClick = clickType?.let {
                                { onPointLogClick(clickType, pointLog.id) }
                            }
                        )
                    }

                    is PointHistoryItem.EmptyMessage -> {
                        // Shown when the history has no entries.
                        EmptyListText()
                    }

                    is PointHistoryItem.ListEnd -> {
                        // no contents
                    }

                    is PointHistoryItem.ProgressItem -> {
                        // Footer row while the next page loads.
                        CodeEndListItem(
                            state = CodePagingState.PROGRESS,
                        )
                    }

                    is PointHistoryItem.OtherErrorItem -> {
                        // Footer row for a non-network failure; it offers no retry callback.
                        CodeEndListItem(
                            state = CodePagingState.OTHER_ERROR,
                        )
                    }

                    is PointHistoryItem.NetworkErrorItem -> {
                        // The network error footer retries by calling onLoad with the current
                        // nextCursor.
                        CodeEndListItem(
                            state = CodePagingState.NETWORK_ERROR,
                            onClick = onLoad,
                        )
                    }
                }
            }
        }
    }

    // The web panel slides in while isVisible is true. onShow reports the end of the enter
    // animation as an action.
    AnimatedVisibilitySlideVertically(
        visible = state.teldeDorHistory.isVisible,
        onShow = onTeldeDorHistoryAnimationEnd,
        onDismiss = {}
    ) {
        // shouldLoadUrl follows isEnabled, so the panel can be visible before its page starts
        // loading. The URL and headers both come from state.
        CodeWebView(
            modifier = Modifier.fillMaxSize(),
            shouldLoadUrl = state.teldeDorHistory.isEnabled,
            data = WebViewCallData.WithHeaders(
                url = state.teldeDorHistory.url,
                headers = state.teldeDorHistory.headers
            ),
            onUpdateVisitedHistory = null,
            shouldOverrideUrlLoading = { _, request ->
                val url = request?.url?.toString()
                if (url != null && url.contains("code-dot-money://webview_close")) {
                    // Intercepting the close scheme turns a page link into a close request.
                    onTeldeDorHistoryCloseRequest()
                    // Returning true stops the WebView from trying to load the custom scheme
                    // itself.
                    true
                } else {
                    // Every other URL loads normally inside the WebView.
                    false
                }
            },
            onPageFinished = onWebPageFinished,
            javaScriptEnabled = true,
            domStorageEnabled = true
        ) {
            // The trailing callback of the web view sends the same close request as the
            // intercepted URL.
            onTeldeDorHistoryCloseRequest()
        }
    }

    // Only the progress cover and the network error dialog are drawn from this branch. The three
    // About covers are drawn below with fade animations instead, so they can animate out after the
    // cover changes.
    when (val cover = state.cover) {
        is PointHistoryState.PointHistoryCover.NoCover -> {
        }

        is PointHistoryState.PointHistoryCover.ProgressCover -> {
            CodeProgressScreen("")
        }

        is PointHistoryState.PointHistoryCover.AboutPointDialog -> {
            // handled later
        }

        is PointHistoryState.PointHistoryCover.AboutUnapprovedPointDialog -> {
            // handled later
        }

        is PointHistoryState.PointHistoryCover.AboutShardDialog -> {
            // handled later
        }

        is PointHistoryState.PointHistoryCover.NetworkErrorUpdatePointLogDialog -> {
            // Confirming reloads the single row whose update failed, using the id carried by the
            // cover. Cancel and outside dismissal both clear the cover.
            showResourceDialog(
                onDismissRequest = onDismissCover,
                title = R.string.header_network_error,
                text = R.string.body_network_error,
                confirmButton = R.string.open_network_setting,
                onConfirmButtonClick = { onPointLogSelected(cover.pointLogId) },
                dismissButton = R.string.cancel,
                onDismissButtonClick = onDismissCover,
            )
        }
    }

    // Visibility comes from an equality check against the current cover. When the cover changes,
    // the dialog fades out instead of vanishing.
    FadeAnimationContent(
        visible = state.cover == PointHistoryState.PointHistoryCover.AboutPointDialog,
    ) {
        BoxAsDialog(
            titleRes = R.string.point_history_screen_about_point_title,
            textRes = R.string.point_history_screen_about_point_description,
            onClickBackground = onDismissCover,
            onClickPositiveButton = onDismissCover,
        )
    }

    FadeAnimationContent(
        visible = state.cover == PointHistoryState.PointHistoryCover.AboutUnapprovedPointDialog,
    ) {
        BoxAsDialog(
            titleRes = R.string.about_unapproved_point_title,
            textRes = R.string.about_unapproved_point_description,
            onClickBackground = onDismissCover,
            onClickPositiveButton = onDismissCover,
        )
    }

    FadeAnimationContent(
        visible = state.cover == PointHistoryState.PointHistoryCover.AboutShardDialog,
    ) {
        HalfImageDialog(
            titleRes = R.string.about_shard_title,
            bodyRes = R.string.about_shard_description,
            imageRes = R.drawable.about_shard_dialog_title,
            imageHeight = 180.dp,
            contentDescriptionRes = R.string.about_shard_title,
            buttonRes = R.string.help_dialog_close,
            onClickBackground = onDismissCover,
            onClickButton = onDismissCover,
        )
    }
}

/**
 * Wraps content in a fade-in and fade-out visibility animation; the content is composed only while
 * visible or fading out.
 */
@Composable
private fun FadeAnimationContent(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(), exit = fadeOut()
    ) {
        content()
    }
}

/**
 * Summary card with current, unapproved and shard figures. It holds one local flag that switches
 * all three children to their expanded layout.
 */
@Composable
private fun AssetSection(
    currentPoint: Int,
    shardNumber: Int,
    unapprovedPoint: Int,
    onCurrentPointHelpClick: () -> Unit,
    onUnapprovedPointHelpClick: () -> Unit,
    onShardHelpClick: () -> Unit,
) {
    // Remembered per list item, so it survives scrolling only while the item stays composed under
    // the same key. Nothing here ever sets it back to false.
    var isSectionOpen by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = ColorTokens.white)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // Tapping the point value opens the section, which lets the text wrap.
        CurrentPointItem(
            modifier = Modifier.padding(
                top = 8.dp
            ),
            point = currentPoint,
            wrapText = isSectionOpen,
            onPointClick = { isSectionOpen = true },
            onHelpIconClick = onCurrentPointHelpClick
        )

        // A click here also opens the section; once open, isLast is passed as true.
        pointSection(
            modifier = Modifier.padding(
                top = 16.dp
            ),
            point = unapprovedPoint,
            large = true,
            isLast = isSectionOpen,
            onClick = { isSectionOpen = true },
            onHelpIconClick = onUnapprovedPointHelpClick
        )

        // The flag is set by an overflow callback rather than a click, so a shard number that does
        // not fit opens the whole section.
        ShardSection(
            modifier = Modifier.padding(
                top = 8.dp
            ),
            number = shardNumber,
            large = true,
            numberBelow = isSectionOpen,
            onNumberOverflow = { isSectionOpen = true },
            onHelpIconClick = onShardHelpClick,
        )
    }
    // Closes the card with a thin divider beneath the white section.
    Divider(
        color = ColorTokens.gray200
    )
}
