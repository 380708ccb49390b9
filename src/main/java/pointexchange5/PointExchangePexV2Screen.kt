/*
 * Builds the point exchange screen in Compose from a view model's observed state.
 * PointExchangePexV2Screen turns that state into dialogs, back handling and a progress overlay,
 * and routes user actions back as ViewEvent values. It hands rendering to
 * PointExchangePexV2Content. That function draws a LazyColumn whose rows are chosen per ListItem
 * subtype, requests further history pages as the list scrolls, and keeps the chosen exchange
 * amount in local state. The private section composables each end with a divider and a SpaceItem
 * band.
 */
package pointexchange5

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.error.useErrorState
import app.ui.compose.BoxAsDialog
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.CurrentPointItem
import app.ui.compose.OrangeButton
import app.ui.compose.PlusMinusItem
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.showAlertDialog
import app.ui.compose.CodeEndListItem
import app.ui.compose.PointLogItem
import app.ui.compose.YmdLabel
import app.pointexchange2.NoDataItem
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType
import app.ui.compose.showResourceTextDialog
import app.elrimex.model.ListItem
import app.elrimex.model.PointExchangeState
import app.elrimex.model.PointExchangeState.Status
import app.elrimex.model.PointExchangeViewModel
import app.elrimex.model.ViewEffect
import app.elrimex.model.ViewEvent
import app.pointexchange2.ExchangeRateSection
import app.pointexchange2.SubTitleItem
import app.pointexchange2.TotalPointItem
import res.DrawableIds
import res.StringIds
import app.theme.compose.ColorTokens
import app.movement.StateBundle

/**
 * Entry composable. It observes the view model, starts the first load, forwards one-off effects to
 * the given callbacks, and shows the dialog that matches the current status.
 */
@Composable
fun PointExchangePexV2Screen(viewModel: PointExchangeViewModel, onTopAppBarBackPressed: () -> Unit, openUrlByInternalBrowser: (url: String) -> Unit, callDorleTro: () -> Unit, finish: () -> Unit) {
    // observeAsState is seeded with viewModel.currentState, so the first frame already has a full
    // state rather than null.
    val currentState = viewModel.state.observeAsState(viewModel.currentState).value
    // The lambda is kept across recompositions and rebuilt only when a different view model is
    // passed in.
    val sendEvent = remember(viewModel) { { event: ViewEvent -> viewModel.sendEvent(event) } }
    val (state, effects, send) = StateBundle(currentState, viewModel.effects, sendEvent)
    // Keyed on Unit, so this runs once when the screen enters composition. Refresh is sent before
    // collection starts. collect then suspends for as long as the screen stays composed,
    // forwarding each effect as it arrives.
    LaunchedEffect(key1 = Unit, block = {
        send(ViewEvent.Refresh)
        effects.collect {
            when (it) {
                is ViewEffect.OpenUrlByInternalBrowser -> openUrlByInternalBrowser(it.url)
                is ViewEffect.Idle -> callDorleTro()
            }
        }
    })
    // errorState feeds ShowApiErrorDialog below, which uses the same errorHandler.
    val errorState = useErrorState(viewModel.errorHandler)
    // Back presses are intercepted in every status except FinishedState. Only Dismissible statuses
    // turn them into ViewEvent.Back; in other statuses the press is consumed and nothing happens.
    BackHandler(enabled = state.status != Status.FinishedState, onBack = {
        if (state.status is PointExchangeState.Dismissible) {
            send(ViewEvent.Back)
        }
    })
    Box(modifier = Modifier.fillMaxSize()) {
        // Arguments map by position. The register slot sends Retry, the asset slot sends Start,
        // the about slot sends Close and the completed dialog's slot sends Back. OnLoad carries
        // the endCursor from the state of the latest recomposition.
        PointExchangePexV2Content(state, onTopAppBarBackPressed, { send(ViewEvent.OnLoad(state.endCursor)) }, { send(ViewEvent.Retry) }, { send(ViewEvent.Start) }, { exchangeAmount -> send(ViewEvent.OnApplyExchangeClick(exchangeAmount)) }, { send(ViewEvent.Close) }, { send(ViewEvent.Back) })
        // CodeProgressScreen is the last child of the Box, so while ClearedState holds it is drawn
        // over the content.
        if (state.status == Status.ClearedState) {
            CodeProgressScreen()
        }
    }
    // Both of the dialog's actions finish the host.
    ShowApiErrorDialog(errorState, viewModel.errorHandler, {
        finish()
    }, {
        finish()
    })
    // The explicit cast repeats the status check so that tamaruPoint can be read. That amount is
    // both shown in the message and sent back on confirm.
    if (state.status is Status.ExchangeResultState) {
        val amount = (state.status as Status.ExchangeResultState).tamaruPoint
        showAlertDialog(
            { send(ViewEvent.Back) },
            text = stringResource(id = StringIds.pexExchangeConfirmMessage, amount),
            onConfirmButtonClick = { send(ViewEvent.OnConfirmDialogPositiveClick(amount)) },
            confirmButton = stringResource(StringIds.pexExchangeConfirmButton),
            dismissButton = stringResource(jp.cyrinix.code.R.string.cancel),
            onDismissButtonClick = { send(ViewEvent.Back) },
        )
    }
    // The notice dialog returns Back from both the background and the confirm button.
    if (state.status == Status.StoppedState) {
        showResourceTextDialog({ send(ViewEvent.Back) }, StringIds.pexNoticeTitle, StringIds.pexNoticeMessage, onConfirmButtonClick = { send(ViewEvent.Back) })
    }
    // The message is chosen by errorType. The when covers both NETWORK and UNAVAILABLE, so every
    // ErrorState gets a message.
    if (state.status is Status.ErrorState) {
        showResourceTextDialog(
            { send(ViewEvent.Back) },
            StringIds.errorTitle,
            when ((state.status as Status.ErrorState).errorType) {
                Status.ErrorState.ErrorType.NETWORK -> StringIds.errorNetworkMessage
                Status.ErrorState.ErrorType.UNAVAILABLE -> StringIds.errorUnavailableMessage
            },
            onConfirmButtonClick = { send(ViewEvent.Back) },
        )
    }
}

/**
 * Draws the screen body and the completed dialog. The dialog is emitted after the Scaffold, so it
 * sits on top of it in the caller's Box.
 */
@Composable
fun PointExchangePexV2Content(state: PointExchangeState, onTopAppBarBackPressed: () -> Unit, onLoad: () -> Unit, onRegisterClick: () -> Unit, onAssetClick: () -> Unit, onApplyExchange: (exchangeAmount: Int) -> Unit, onAboutPexClick: () -> Unit, onDialogClose: () -> Unit) {
    Scaffold(
        topBar = { CodeTopAppBar(true, stringResource(id = StringIds.pexScreenTitle), onNavigationClick = onTopAppBarBackPressed) },
    ) { paddingValues ->
        var exchangeCount by remember { mutableStateOf(0) }
        // exchangeAmount is always exchangeCount times 100, because every change below moves the
        // two together. For example, three plus taps give a count of 3 and an amount of 300.
        var exchangeAmount by remember { mutableStateOf(0) }
        // While the state is stopped, both counters are reset to zero on every recomposition.
        if (state.isStopped()) {
            exchangeCount = 0
            exchangeAmount = 0
            // This effect enters composition each time the state becomes stopped, and calls onLoad
            // once per entry. Later recompositions keep the same key, so they do not call it
            // again.
            LaunchedEffect(key1 = state.isStopped(), block = {
                onLoad()
            })
        }
        val listState = rememberLazyListState()
        // derivedStateOf limits recomposition to changes in the last visible index. The index is 0
        // when nothing is laid out.
        val lastVisibleIndex by remember {
            derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
        }
        // Request the next page once the list has scrolled far enough
        if (state.hasNextPage && state.loadMoreIndex <= lastVisibleIndex) {
            // Keyed on loadMoreIndex, so each threshold triggers at most one onLoad. Example:
            // loadMoreIndex 20 with item 22 visible sends one OnLoad. Further scrolling does
            // nothing until the new page moves loadMoreIndex, say to 40, and item 40 comes into
            // view.
            LaunchedEffect(key1 = state.loadMoreIndex, block = {
                onLoad()
            })
        }
        // Rows are keyed by item.key, so scroll position and row state follow items as pages are
        // added. typeName lets rows of the same kind reuse compositions.
        LazyColumn(state = listState, modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(), content = {
                items(state.items, key = { item -> item.key }, contentType = { item -> item.typeName }) { item ->
                    when (item) {
                        is ListItem.ExchangeSectionItem -> if (!item.registered) PointExchangePexSuggestRegistrationSection()
                        else PointExchangePexApplyExchangeSection(item.approvedTamaruPoint, exchangeCount, exchangeAmount, {
                            // The minus button is enabled only while exchangeAmount is above zero,
                            // so the counters cannot go negative from this path.
                            exchangeCount -= 1
                            exchangeAmount -= 100
                        }, {
                            // The plus button is enabled only while at least 100 more points fit
                            // under approvedTamaruPoint.
                            exchangeCount += 1
                            exchangeAmount += 100
                        }, onApplyExchange)
                        is ListItem.AboutSectionItem -> PointExchangePexAboutPexSection(onAboutPexClick)
                        is ListItem.RateSectionItem -> PointExchangePexExchangeRateSection()
                        is ListItem.AccountSectionItem -> PointExchangePexAccountSection(item.pexAccountNumber.orEmpty(), onRegisterClick)
                        is ListItem.AssetSectionItem -> PointExchangePexAssetSection(item.approvedTamaruPoint, onAssetClick)
                        is ListItem.HistorySubtitleItem -> SubTitleItem(Modifier.padding(horizontal = 16.dp), stringResource(id = jp.cyrinix.code.R.string.exchange_history_title))
                        is ListItem.YmdItem -> YmdLabel(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp), item.ymd, 16.sp)
                        is ListItem.HistoryItem -> PointLogItem(item.pointLog.iconUrl, item.pointLog.mainText, item.pointLog.subText, PointLogSupplementContentType.from(item.pointLog), PointLogBadgeType.from(item.pointLog), PointLogValueType.TAMARU_POINT, item.pointLog.value, onClick = null)
                        is ListItem.HistoryEmptyItem -> NoDataItem()
                        is ListItem.HistoryProgressItem -> CodeEndListItem(CodePagingState.PROGRESS)
                        is ListItem.HistoryNetworkErrorItem -> CodeEndListItem(CodePagingState.NETWORK_ERROR, onClick = onLoad)
                        is ListItem.HistoryOtherErrorItem -> CodeEndListItem(CodePagingState.OTHER_ERROR)
                        is ListItem.HistoryBottomSpaceItem -> Spacer(Modifier.fillMaxWidth().height(34.dp))
                    }
                }
        })
    }
    // Shows the completed dialog while the status is StartedState, fading it in and out. Tapping
    // the background or the button both call onDialogClose.
    FadeAnimationContent(showContent = state.status == Status.StartedState) {
        BoxAsDialog(StringIds.pexExchangeCompletedTitle, StringIds.pexExchangeCompletedMessage, onClickBackground = onDialogClose, onClickPositiveButton = onDialogClose)
    }
}

/**
 * Wraps content so that it fades in when showContent turns true and fades out when it turns false.
 */
@Composable
fun FadeAnimationContent(showContent: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(visible = showContent, enter = fadeIn(), exit = fadeOut()) {
        content()
    }
}

/**
 * Shows a subtitle followed by one tappable row. The whole row, at least 64dp tall, calls onClick.
 */
@Composable
private fun PointExchangePexAboutPexSection(onClick: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        SubTitleItem(Modifier.padding(horizontal = 16.dp), stringResource(id = StringIds.pexAboutTitle))
        Row(modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
            .heightIn(min = 64.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text all width the fixed-size logo and arrow leave, so long
            // text wraps instead of pushing them out.
            Text(text = stringResource(id = StringIds.pexAboutLink), modifier = Modifier
                .wrapContentHeight()
                .weight(1f), color = ColorTokens.ink, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Image(painter = painterResource(id = DrawableIds.pexLogo), contentDescription = null, modifier = Modifier
                .width(70.dp)
                .height(28.dp))
            Spacer(modifier = Modifier
                .wrapContentHeight()
                .width(16.dp))
            Image(painter = painterResource(id = DrawableIds.arrowRight), contentDescription = null, modifier = Modifier
                .width(6.dp)
                .height(12.dp))
        }
        Divider(color = ColorTokens.gray200)
        SpaceItem()
    }
}

/**
 * Shows the account number, or a register button when there is none.
 */
@Composable
private fun PointExchangePexAccountSection(accountInfo: String, onRegisterClick: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        SubTitleItem(Modifier.padding(horizontal = 16.dp), stringResource(id = StringIds.pexAccountTitle))
        // A null account number arrives here as an empty string via orEmpty, so both cases show
        // the button.
        if (accountInfo.isEmpty()) {
            OrangeButton(Modifier.padding(horizontal = 16.dp, vertical = 16.dp), stringResource(id = StringIds.brileNorRegisterButton), true, onRegisterClick)
        } else {
            Text(text = accountInfo, modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 15.dp)
                .wrapContentSize(), color = ColorTokens.ink, fontSize = 15.sp)
        }
        Divider(color = ColorTokens.gray200)
        SpaceItem()
    }
}

/**
 * Lets the user pick a multiple of 100 up to totalPoint and apply it. Applying needs at least 400.
 */
@Composable
private fun PointExchangePexApplyExchangeSection(totalPoint: Int, exchangeCount: Int, exchangeAmount: Int, onMinusClick: () -> Unit, onPlusClick: () -> Unit, onApplyClick: (exchangeAmount: Int) -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        SubTitleItem(Modifier.padding(horizontal = 16.dp), stringResource(id = StringIds.pexApplyExchangeTitle))
        // The flag passed here uses the same 400 threshold as the apply button.
        TotalPointItem(Modifier.padding(horizontal = 16.dp), exchangeAmount, exchangeAmount >= 400)
        Divider(modifier = Modifier.padding(horizontal = 16.dp), color = ColorTokens.gray200)
        Text(text = stringResource(id = StringIds.pexExchangeAmountGuide), modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 24.dp), color = ColorTokens.ink, fontSize = 14.sp, textAlign = TextAlign.Center)
        // Plus stays enabled while another 100 fits. Example: with totalPoint 450, plus is enabled
        // at 300 (450 - 300 = 150) and disabled at 400 (450 - 400 = 50). With totalPoint 350 the
        // amount stops at 300, and apply never becomes enabled.
        PlusMinusItem(Modifier.padding(horizontal = 24.dp), exchangeCount, 100, stringResource(id = StringIds.pexExchangeAmountLabel), "", exchangeAmount > 0, totalPoint - exchangeAmount >= 100, onMinusClick, onPlusClick)
        Text(text = stringResource(id = StringIds.pexExchangeNote), modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(), color = ColorTokens.gray900, fontSize = 12.sp, textAlign = TextAlign.Center)
        // The amount is read when the click happens, so the value currently selected is sent.
        OrangeButton(Modifier.padding(start = 48.dp, top = 16.dp, end = 48.dp), stringResource(id = StringIds.pexApplyExchangeButton), exchangeAmount >= 400, { onApplyClick(exchangeAmount) })
        PointExchangePexExchangeDescription(Modifier.padding(horizontal = 16.dp, vertical = 32.dp))
        Divider(color = ColorTokens.gray200)
        SpaceItem()
    }
}

/**
 * Shows the current point amount. Tapping the item's expand control sets expanded to true, and
 * nothing here sets it back to false.
 */
@Composable
private fun PointExchangePexAssetSection(amount: Int, onClick: () -> Unit) {
    // Because the flag lives in remember, it lasts only as long as this row stays composed.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)) {
        CurrentPointItem(Modifier.padding(top = 8.dp), amount, expanded, { expanded = true }, onClick)
    }
    Divider(color = ColorTokens.gray200)
    SpaceItem()
}

/**
 * Shared description text, used by both the apply section and the registration suggestion section.
 */
@Composable
fun PointExchangePexExchangeDescription(modifier: Modifier) {
    Text(text = stringResource(id = StringIds.pexExchangeDescription), modifier = modifier, color = ColorTokens.ink, fontSize = 12.sp)
}

@Composable
private fun PointExchangePexExchangeRateSection() {
    Column {
        // The same exchangeRatePoint string is passed in both the first and the fifth slot.
        ExchangeRateSection(stringResource(id = StringIds.exchangeRatePoint), stringResource(id = StringIds.exchangeRateFrom), stringResource(id = StringIds.exchangeRateTo), stringResource(id = StringIds.exchangeRatePex), stringResource(id = StringIds.exchangeRatePoint), stringResource(id = StringIds.exchangeRateNote))
        Divider(color = ColorTokens.gray200)
        SpaceItem()
    }
}

/**
 * Shown in place of the apply section when the user is not registered. It uses the same title and
 * the same description as that section.
 */
@Composable
private fun PointExchangePexSuggestRegistrationSection() {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        SubTitleItem(Modifier.padding(horizontal = 16.dp), stringResource(id = StringIds.pexApplyExchangeTitle))
        Text(text = stringResource(id = StringIds.pexSuggestRegistration), modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 16.dp), color = ColorTokens.ink, fontSize = 14.sp, textAlign = TextAlign.Center)
        Divider(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp), color = ColorTokens.gray200)
        PointExchangePexExchangeDescription(Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 32.dp))
        Divider(color = ColorTokens.gray200)
        SpaceItem()
    }
}

/**
 * A full-width 4dp band in deepPurple. Each section ends with one, below its divider.
 */
@Composable
fun SpaceItem() {
    Spacer(modifier = Modifier
        .height(4.dp)
        .fillMaxWidth()
        .background(ColorTokens.deepPurple))
}
