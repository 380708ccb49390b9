/*
 * Draws the dPoint exchange screen from a view model's PointHistoryState and sends every user
 * action back as a PointHistoryEvent. The outer composable observes the state and sends OnRetry
 * once. It then forwards browser effects to the navigation callbacks, handles back and API errors,
 * and picks a dialog from the exchange status. PointExchangeDPointV2Content draws state.listItems
 * and keeps the chosen amount as local Compose state. It asks for history pages through onLoad
 * when the state requires a reload or the list nears its trigger index.
 */
package app.pointexchange4

import analytics.Analytics
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pointexchange2.NoDataItem
import app.pointexchange2.SubTitleItem
import app.pointexchange2.TotalPointItem
import app.pointexchange5.FadeAnimationContent
import app.pointexchange5.SpaceItem
import app.theme.compose.ColorTokens
import app.ui.compose.BoxAsDialog
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.CurrentPointItem
import app.ui.compose.OrangeButton
import app.ui.compose.PlusMinusItem
import app.ui.compose.PointLogItem
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.YmdLabel
import app.ui.compose.showAlertDialog
import app.ui.compose.showResourceTextDialog
import app.viewmodel.error.useErrorState
import jp.cyrinix.code.R
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType
import pointexchange.BaseViewModel
import pointexchange.BrowserEffect
import pointexchange.PointHistoryEvent
import pointexchange.PointHistoryItem
import pointexchange.PointHistoryState
import pointexchange.PointHistoryState.ExchangeStatus

/**
 * The dPoint exchange: the balance, the connected dPoint account (or the way to connect one), the
 * amount to exchange in steps of 100 pt, and the exchange history.
 */
@Composable
fun PointExchangeDPointV2Screen(
    viewModel: BaseViewModel,
    analytics: Analytics,
    onClickBack: () -> Unit,
    onClickOpenUrl: (String) -> Unit,
    onClickDPointService: () -> Unit,
    onClickDPointPointInquiry: () -> Unit,
) {
    // Starts from currentState, so the first frame already has a full state before the LiveData
    // delivers. Each later value recomposes the screen.
    val state = viewModel.state.observeAsState(viewModel.currentState).value
    // Remembered per view model, so the same send function survives recomposition.
    val send = remember(viewModel) { { event: PointHistoryEvent -> viewModel.event(event) } }
    // Keyed on Unit, so this runs once when the screen enters composition and is cancelled when it
    // leaves. OnRetry goes out first, then collect suspends for the rest of the screen's life, so
    // nothing placed after it here would run.
    LaunchedEffect(Unit) {
        send(PointHistoryEvent.OnRetry)
        viewModel.effectFlow.collect {
            when (it) {
                is BrowserEffect.OpenUrlByInternalBrowser -> onClickOpenUrl(it.url)
                BrowserEffect.CloseBrowser -> onClickDPointPointInquiry()
            }
        }
    }
    val errorState = useErrorState(viewModel.errorHandler)
    // Back is intercepted only while the status is Dismissible; it then sends OnDismiss. In any
    // other status, back falls through to the default handling.
    BackHandler(enabled = state.status is PointHistoryState.Dismissible) {
        send(PointHistoryEvent.OnDismiss)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Each lambda is rebuilt on every composition and captures that state, so onLoad sends the
        // endCursor currently shown. The wiring: the balance help icon sends OnRefresh, disconnect
        // sends OnReload, the about row sends OnScrollEnd, and connect calls onClickDPointService
        // directly.
        PointExchangeDPointV2Content(
            state = state,
            onClickBack = onClickBack,
            onLoad = { send(PointHistoryEvent.OnLoad(state.endCursor)) },
            onAssetClick = { send(PointHistoryEvent.OnRefresh) },
            onConnectClick = onClickDPointService,
            onDisconnectClick = { send(PointHistoryEvent.OnReload) },
            onAboutClick = { send(PointHistoryEvent.OnScrollEnd) },
            onApplyExchange = { point ->
                analytics.logIntEvent("point_exchange_dpoint_apply", point)
                send(PointHistoryEvent.OnApplyExchangeClick(point))
            },
            onClose = { send(PointHistoryEvent.OnDismiss) },
        )
        // The Box draws its children in order, so this progress view covers the content while the
        // status is ClearedState.
        if (state.status == ExchangeStatus.ClearedState) {
            CodeProgressScreen()
        }
    }
    // Both callbacks are onClickBack, so either choice in the API error dialog leaves the screen.
    ShowApiErrorDialog(errorState, viewModel.errorHandler, onClickBack, onClickBack)
    // At most one dialog shows, chosen by status; the StartedState dialog is drawn in the content
    // instead. For ExchangeResultState, the same exchangeResult fills the message and goes back in
    // the confirm event, so the confirmed amount is the one displayed.
    when (val status = state.status) {
        is ExchangeStatus.ExchangeResultState -> showAlertDialog(
            { send(PointHistoryEvent.OnDismiss) },
            text = stringResource(R.string.dpoint_confirm_message, status.exchangeResult),
            confirmButton = stringResource(R.string.point_exchange_button),
            onConfirmButtonClick = { send(PointHistoryEvent.OnConfirmApplyExchangeDialogPositiveClick(status.exchangeResult)) },
            dismissButton = stringResource(R.string.common_cancel),
            onDismissButtonClick = { send(PointHistoryEvent.OnDismiss) },
        )
        is ExchangeStatus.FinishedState -> showResourceTextDialog(
            { send(PointHistoryEvent.OnDismiss) },
            R.string.point_exchange_error_title,
            when (status.reason) {
                // As an expression, this when must cover every Reason, so a new Reason needs its
                // message here.
                ExchangeStatus.FinishedState.Reason.NETWORK -> R.string.point_exchange_error_network
                ExchangeStatus.FinishedState.Reason.UNAVAILABLE -> R.string.point_exchange_error_unavailable
            },
            onConfirmButtonClick = { send(PointHistoryEvent.OnDismiss) },
        )
        ExchangeStatus.StoppedState -> showResourceTextDialog(
            { send(PointHistoryEvent.OnDismiss) },
            R.string.point_exchange_notice_title,
            R.string.point_exchange_notice_message,
            onConfirmButtonClick = { send(PointHistoryEvent.OnDismiss) },
        )
        else -> Unit
    }
}

/**
 * Reads the state and reports actions through its lambdas. The only state it keeps is the chosen
 * amount, held in remember, which is lost if this leaves composition.
 */
@Composable
private fun PointExchangeDPointV2Content(
    state: PointHistoryState,
    onClickBack: () -> Unit,
    onLoad: () -> Unit,
    onAssetClick: () -> Unit,
    onConnectClick: () -> Unit,
    onDisconnectClick: () -> Unit,
    onAboutClick: () -> Unit,
    onApplyExchange: (Int) -> Unit,
    onClose: () -> Unit,
) {
    Scaffold(
        topBar = { CodeTopAppBar(true, stringResource(R.string.dpoint_title), onNavigationClick = onClickBack) },
    ) { padding ->
        var amount by remember { mutableStateOf(0) }
        // The history is read from its first page when the screen opens and after an exchange;
        // the chosen amount starts again from 0 then.
        if (state.isLoadRequired) {
            // This write runs during composition and repeats on every recomposition while the flag
            // stays true. The stepper therefore holds at 0 until the state clears the flag.
            amount = 0
            // This is reached only when the flag is true, so the key is always true. onLoad fires
            // once on entering, and again only if the flag turns false and then true, which
            // removes and re-adds the effect.
            LaunchedEffect(state.isLoadRequired) { onLoad() }
        }
        val listState = rememberLazyListState()
        // derivedStateOf notifies readers only when the last visible index changes, not on every
        // scroll offset. It is 0 while no row is laid out.
        val lastVisibleIndex by remember {
            derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
        }
        // Example: with loadMoreIndex 20, showing rows up to 18 loads nothing. Once row 20 is
        // visible, the effect keyed on 20 calls onLoad once, and stays quiet while the condition
        // holds. A new page that moves the index to 40 gives a new key for the next load.
        if (state.hasMore && state.loadMoreIndex <= lastVisibleIndex) {
            LaunchedEffect(state.loadMoreIndex) { onLoad() }
        }
        LazyColumn(state = listState, modifier = Modifier.padding(padding).fillMaxSize()) {
            // Keys must be unique in the list, or LazyColumn throws. Stable keys keep each row's
            // state when rows are inserted, and contentType lets rows of the same type reuse
            // compositions.
            items(state.listItems, key = { it.key }, contentType = { it.getTypeName() }) { item ->
                when (item) {
                    is PointHistoryItem.AssetSectionItem -> Section {
                        CurrentPointItem(Modifier.padding(16.dp), item.approvedTamaruPoint, onHelpIconClick = onAssetClick)
                    }
                    is PointHistoryItem.AccountSectionItem -> Section {
                        SubTitleItem(Modifier.padding(horizontal = 16.dp), stringResource(R.string.dpoint_account_title))
                        // A null account number shows the connect button; otherwise the number and
                        // a disconnect link.
                        if (item.dAccountNumber == null) {
                            OrangeButton(Modifier.padding(16.dp), stringResource(R.string.point_exchange_dpoint_connect), true, onConnectClick)
                        } else {
                            Text(item.dAccountNumber, Modifier.padding(16.dp), color = ColorTokens.ink, fontSize = 15.sp)
                            Text(
                                stringResource(R.string.dpoint_disconnect),
                                Modifier.clickable(onClick = onDisconnectClick).padding(16.dp),
                                color = ColorTokens.blue,
                                fontSize = 14.sp,
                            )
                        }
                    }
                    is PointHistoryItem.ExchangeSectionItem -> Section {
                        SubTitleItem(Modifier.padding(horizontal = 16.dp), stringResource(R.string.point_exchange_section_title))
                        // Without a registered account, a suggestion replaces the stepper, so no
                        // amount can be chosen.
                        if (!item.registered) {
                            Text(
                                stringResource(R.string.dpoint_suggest_connection),
                                Modifier.fillMaxWidth().padding(16.dp),
                                color = ColorTokens.ink,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                            )
                        } else {
                            // Example with a balance of 350: plus moves the amount through 100,
                            // 200 and 300. At 300 only 50 is left, so plus is disabled, while
                            // minus stays enabled above 0. The stepper shows amount / 100, here 3.
                            TotalPointItem(Modifier.padding(horizontal = 16.dp), amount, amount >= 100)
                            // Steps of 100 pt; plus stops while less than 100 pt of the balance is left.
                            PlusMinusItem(
                                Modifier.padding(24.dp), amount / 100, 100, stringResource(R.string.point_exchange_stepper_unit), "",
                                amount > 0, item.approvedTamaruPoint - amount >= 100, { amount -= 100 }, { amount += 100 },
                            )
                            // Enabled from 100 pt. A tap passes the current amount, which the
                            // screen logs and sends as OnApplyExchangeClick.
                            OrangeButton(
                                Modifier.padding(start = 48.dp, end = 48.dp, bottom = 32.dp),
                                stringResource(R.string.point_exchange_button),
                                amount >= 100,
                            ) { onApplyExchange(amount) }
                        }
                    }
                    is PointHistoryItem.RateSectionItem -> Section {
                        Text(stringResource(R.string.dpoint_rate), Modifier.padding(16.dp), color = ColorTokens.ink, fontSize = 14.sp)
                    }
                    is PointHistoryItem.AboutSectionItem -> Section {
                        Text(
                            stringResource(R.string.dpoint_about),
                            Modifier.fillMaxWidth().clickable(onClick = onAboutClick).heightIn(min = 64.dp).padding(16.dp),
                            color = ColorTokens.ink,
                            fontSize = 14.sp,
                        )
                    }
                    is PointHistoryItem.HistorySubtitleItem -> SubTitleItem(Modifier.padding(horizontal = 16.dp), stringResource(R.string.exchange_history_title))
                    is PointHistoryItem.YmdItem -> YmdLabel(Modifier.padding(16.dp), item.ymd, 16.sp)
                    is PointHistoryItem.HistoryItem -> PointLogItem(
                        item.pointLog.iconUrl, item.pointLog.mainText, item.pointLog.subText,
                        PointLogSupplementContentType.from(item.pointLog), PointLogBadgeType.from(item.pointLog),
                        PointLogValueType.TAMARU_POINT, item.pointLog.value, onClick = null,
                    )
                    is PointHistoryItem.HistoryEmptyItem -> NoDataItem()
                    is PointHistoryItem.HistoryProgressItem -> CodeEndListItem(CodePagingState.PROGRESS)
                    is PointHistoryItem.HistoryRetryItem -> CodeEndListItem(CodePagingState.NETWORK_ERROR, onClick = onLoad)
                    is PointHistoryItem.HistoryOtherErrorItem -> CodeEndListItem(CodePagingState.OTHER_ERROR)
                    is PointHistoryItem.HistoryBottomSpaceItem -> Spacer(Modifier.fillMaxWidth().height(34.dp))
                }
            }
        }
    }
    // Drawn after the Scaffold, so it fades in over the whole screen during StartedState. Both the
    // background tap and the button call onClose, which sends OnDismiss.
    FadeAnimationContent(visible = state.status == ExchangeStatus.StartedState) {
        BoxAsDialog(R.string.point_exchange_completed_title, R.string.dpoint_completed_message, onClickBackground = onClose, onClickPositiveButton = onClose)
    }
}

@Composable
private fun Section(content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        content()
        Divider(color = ColorTokens.gray200)
        SpaceItem()
    }
}
