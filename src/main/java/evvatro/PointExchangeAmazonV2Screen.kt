/*
 * Builds the gift-card point exchange screen in Compose. The entry composable wires a view model's
 * LiveData state, effect flow and event handler into a stateless content composable. That
 * composable renders one lazy list of section items, starts paging loads, and shows a loading
 * overlay and dialogs, each chosen by state.message. Most user actions become HistoryAction values
 * dispatched back to the view model, while back navigation, the info row and API error dismissal
 * go to caller callbacks. The private composables at the end only lay out rows and forward clicks,
 * and four of them end with DividerAndSpace.
 */
package evvatro

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ErrorHandler
import app.viewmodel.error.useErrorState as rememberApiErrorState
import app.ui.compose.BoxAsDialog
import app.ui.compose.showAlertDialog
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeProgressScreen
import app.ui.compose.showResourceTextDialog
import app.ui.compose.CodeTopAppBar
import app.ui.compose.CurrentPointItem
import app.ui.compose.OrangeButton
import app.ui.compose.PlusMinusItem
import app.ui.compose.PointLogItem
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.YmdLabel
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType
import app.movement.StateBundle
import app.pointexchange2.ExchangeRateSection as ExchangeRateTable
import app.pointexchange2.NoDataItem
import app.pointexchange2.SubTitleItem
import app.pointexchange2.TotalPointItem
import app.pointexchange6.PointLogDetailAction
import app.pointexchange6.ExchangeState
import app.pointexchange6.HistoryAction
import pointexchangemodel.PointExchangeAmazonViewModel
import app.pointexchange6.SectionItem
import app.theme.compose.ColorTokens

/**
 * タマるAmazonギフト券交換画面
 */
@Composable
fun PointExchangeAmazonV2Screen(
    viewModel: PointExchangeAmazonViewModel,
    onTopAppBarBackPressed: () -> Unit,
    onAboutAmazonGiftCardRowClick: () -> Unit,
    callIxvoTra: (Long) -> Unit,
    onApiErrorDialogDismiss: () -> Unit,
) {
    // StateBundle groups the current state, the effect flow and the dispatch function so they can
    // be destructured here; observeAsState is seeded with viewModel.currentState, so the first
    // composition already has a state before the LiveData emits.
    val (state, effects, dispatch) = StateBundle(
        viewModel.state.observeAsState(viewModel.currentState).value,
        viewModel.effectFlow,
        viewModel::onEvent,
    )
    // Keyed on Unit, so it runs once each time the screen enters composition and is cancelled when
    // it leaves. The refresh must be dispatched first, because collect suspends for as long as the
    // flow is active and nothing after it would run until then.
    LaunchedEffect(Unit) {
        dispatch(HistoryAction.OnRefresh)
        effects.collect { effect ->
            when (effect) {
                is PointLogDetailAction.CallIxvoTra -> {
                    // Navigation to point-log details is handed to the caller with the log id
                    // carried by the effect.
                    callIxvoTra(effect.pointLogId)
                }
            }
        }
    }
    // The lambdas that read state, such as the confirm and load-history ones, are rebuilt on each
    // recomposition. They therefore send the counts and end cursor from the latest state at the
    // time they are created.
    PointExchangeAmazonV2Content(
        state = state,
        viewModelError = rememberApiErrorState(viewModel.errorHandler),
        errorHandler = viewModel.errorHandler,
        onTopAppBarBackPressed = onTopAppBarBackPressed,
        onCurrentPointClick = { dispatch(HistoryAction.OnRetryClick) },
        onAboutAmazonGiftCardRowClick = onAboutAmazonGiftCardRowClick,
        onLargeMinusClick = { dispatch(HistoryAction.OnBackPress) },
        onLargePlusClick = { dispatch(HistoryAction.OnErrorDialogDismiss) },
        onSmallMinusClick = { dispatch(HistoryAction.OnScrollToEnd) },
        onSmallPlusClick = { dispatch(HistoryAction.OnPullToRefresh) },
        onExchangeClick = { dispatch(HistoryAction.OnExchangeConfirmDialogCancelClick) },
        onExchangeConfirmClick = {
            dispatch(HistoryAction.OnExchangeConfirmDialogPositiveButtonClick(state.giftCardCount, state.page))
        },
        onLoadHistory = { dispatch(HistoryAction.OnLoad(state.endCursor)) },
        onHistoryItemClick = { pointLogId -> dispatch(HistoryAction.OnHistoryItemClick(pointLogId)) },
        onDialogDismiss = { dispatch(HistoryAction.OnBackClick) },
        onErrorDialogDismiss = onApiErrorDialogDismiss,
    )
}

/**
 * 交換画面
 */
@Composable
fun PointExchangeAmazonV2Content(
    state: ExchangeState,
    viewModelError: ApiErrorState,
    errorHandler: ErrorHandler,
    onTopAppBarBackPressed: () -> Unit,
    onCurrentPointClick: () -> Unit,
    onAboutAmazonGiftCardRowClick: () -> Unit,
    onLargeMinusClick: () -> Unit,
    onLargePlusClick: () -> Unit,
    onSmallMinusClick: () -> Unit,
    onSmallPlusClick: () -> Unit,
    onExchangeClick: () -> Unit,
    onExchangeConfirmClick: () -> Unit,
    onLoadHistory: () -> Unit,
    onHistoryItemClick: (Long) -> Unit,
    onDialogDismiss: () -> Unit,
    onErrorDialogDismiss: () -> Unit,
) {

    // Back is consumed while a dialog is shown or loading; only an open dialog is dismissed
    BackHandler(enabled = state.message != null || state.loading) {
        if (state.message != null) {
            onDialogDismiss()
        }
    }

    // The top bar's back icon calls the caller's callback directly and does not go through the
    // view model.
    Scaffold(topBar = {
        CodeTopAppBar(
            showNavigationIcon = true,
            title = stringResource(R.string.point_exchange_amazon_title),
            onNavigationClick = onTopAppBarBackPressed,
        )
    }) { padding ->
        if (state.isInitialLoadRequired) {
            // Keyed on the flag itself, so the load fires once when the flag becomes true. It
            // fires again only if the flag drops to false and later turns true, not on other
            // recompositions while it stays true.
            LaunchedEffect(state.isInitialLoadRequired) {
                onLoadHistory()
            }
        }

        // Remembered inside the Scaffold content, so the scroll position is kept across
        // recompositions of this screen.
        val listState = rememberLazyListState()
        // derivedStateOf limits recomposition to changes of the last visible index rather than
        // every layout pass. With nothing laid out it yields 0; with items 0 to 7 on screen it
        // yields 7.
        val lastVisibleItemIndex by remember {
            derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
        }

        // Loads the next page once the trigger item has been scrolled into view
        if (state.canLoadMore && state.loadMoreTriggerIndex <= lastVisibleItemIndex) {
            // Keyed on the trigger index. For example, with canLoadMore true, a trigger at 20 and
            // item 22 visible, the effect for key 20 fires once. A second load from this path
            // happens only after the state moves the trigger to a new index and that item scrolls
            // into view.
            LaunchedEffect(state.loadMoreTriggerIndex) {
                onLoadHistory()
            }
        }

        // Every section, history row and paging footer sits in this one LazyColumn, so
        // loadMoreTriggerIndex is a position in state.items counted across all kinds.
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            state = listState,
        ) {
            // Object kinds of SectionItem are matched by equality and data-carrying kinds with is;
            // each kind maps to exactly one row composable.
            items(state.items) { item ->
                when (item) {
                    is SectionItem.AssetSectionItem -> {
                        // The approved point value is passed as the parameter named index, and a
                        // tap on the help icon goes to onCurrentPointClick.
                        AssetSection(
                            index = item.approvedTamaruPoint,
                            onClick = onCurrentPointClick,
                        )
                    }
                    SectionItem.HeaderSectionItem -> {
                        AboutAmazonGiftCardSection(
                            onClick = onAboutAmazonGiftCardRowClick,
                        )
                    }
                    is SectionItem.ExchangePointSectionItem -> {
                        // Arguments are positional, so their order must match
                        // ExchangePointSection's parameter list. The has-count flags enable the
                        // minus buttons and the can-exchange flags enable the plus buttons of the
                        // large and small rows.
                        ExchangePointSection(
                            item.totalExchangeTamaruPoint,
                            item.minimumReached,
                            item.minimumReached,
                            item.largeUnitExchangeGiftCardCount,
                            item.smallUnitExchangeGiftCardCount,
                            item.hasLargeCount,
                            onLargeMinusClick,
                            item.canExchangeLarge,
                            onLargePlusClick,
                            item.hasSmallCount,
                            onSmallMinusClick,
                            item.canExchangeSmall,
                            onSmallPlusClick,
                            onExchangeClick,
                        )
                    }
                    SectionItem.FooterSectionItem -> {
                        ExchangeRateSection()
                    }
                    SectionItem.DividerSectionItem -> {
                        ExchangeHistoryTitle()
                    }
                    SectionItem.EmptyHistorySectionItem -> {
                        NoDataItem()
                    }
                    SectionItem.LoadingSectionItem -> {
                        // Paging footer states: progress while loading, a network-error row that
                        // retries through onLoadHistory, and an other-error row with no click
                        // action.
                        CodeEndListItem(CodePagingState.PROGRESS)
                    }
                    SectionItem.ErrorSectionItem -> {
                        CodeEndListItem(CodePagingState.NETWORK_ERROR, onClick = onLoadHistory)
                    }
                    SectionItem.SeparatorSectionItem -> {
                        CodeEndListItem(CodePagingState.OTHER_ERROR)
                    }
                    is SectionItem.YmdItem -> {
                        // A date header placed between history rows, padded on three sides with a
                        // smaller bottom gap.
                        YmdLabel(
                            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                            item.ymd,
                            16.sp,
                        )
                    }
                    is SectionItem.HistoryItem -> {
                        val pointLog = item.pointLog
                        // Every row shows its value as points. Only an exchange-type log with a
                        // non-empty details list gets a click handler that dispatches its id;
                        // every other row passes null as onClick.
                        PointLogItem(
                            pointLog.iconUrl,
                            pointLog.mainText,
                            pointLog.subText,
                            PointLogSupplementContentType.from(pointLog),
                            PointLogBadgeType.from(pointLog),
                            PointLogValueType.TAMARU_POINT,
                            pointLog.value,
                            onClick = if (pointLog is PointLog.PointExchangeAmazon && pointLog.details.isNotEmpty()) {
                                { onHistoryItemClick(pointLog.id) }
                            } else {
                                null
                            },
                        )
                    }
                    is SectionItem.SpacerSectionItem -> {
                        // A fixed 34dp blank row with no content.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(34.dp)
                        )
                    }
                }
            }
        }
    }

    // Drawn after the Scaffold, so it covers the list; while it is shown, the BackHandler above is
    // also enabled and swallows back presses.
    if (state.loading) {
        CodeProgressScreen()
    }

    // This is the only dialog that animates, fading in and out while the others appear and vanish
    // at once. A tap on the background and a tap on the button both call onDialogDismiss.
    AnimatedVisibility(
        state.message == ExchangeState.ExchangeMessage.ABOUT_TAMARU_POINT,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        BoxAsDialog(
            title = "",
            text = stringResource(R.string.about_tamaru_point_message),
            buttonLabel = stringResource(R.string.about_tamaru_point_button),
            onClickBackground = onDialogDismiss,
            onClickPositiveButton = onDialogDismiss,
        )
    }

    if (state.message == ExchangeState.ExchangeMessage.EXCHANGE_CONFIRM) {
        // The text is built line by line: the base message, then one line for each denomination
        // whose count is positive. For example, giftCardCount 2 and page 0 gives the base message
        // plus one line formatted with 1000 and 2. A positive state.page adds a line formatted
        // with 500 and that value.
        val content = buildString {
            append(stringResource(R.string.exchange_confirm_message))
            if (state.giftCardCount > 0) {
                append('\n')
                append(stringResource(R.string.exchange_confirm_count, 1000, state.giftCardCount))
            }
            if (state.page > 0) {
                append('\n')
                append(stringResource(R.string.exchange_confirm_count, 500, state.page))
            }
        }
        // Only the confirm button dispatches the exchange; cancel and outside taps both go to
        // onDialogDismiss.
        showAlertDialog(
            onDismissRequest = onDialogDismiss,
            text = content,
            confirmButton = stringResource(R.string.ok),
            onConfirmButtonClick = onExchangeConfirmClick,
            dismissButton = stringResource(R.string.cancel),
            onDismissButtonClick = onDialogDismiss,
        )
    }

    // After a completed exchange, the single button and an outside tap both just dismiss.
    if (state.message == ExchangeState.ExchangeMessage.EXCHANGE_COMPLETE) {
        showAlertDialog(
            onDismissRequest = onDialogDismiss,
            text = stringResource(R.string.exchange_complete_message),
            confirmButton = stringResource(R.string.ok),
            onConfirmButtonClick = onDialogDismiss,
        )
    }

    // The network and unavailable error dialogs share a title and differ only in their text; both
    // dismiss through onDialogDismiss.
    if (state.message == ExchangeState.ExchangeMessage.EXCHANGE_NETWORK_ERROR) {
        showResourceTextDialog(
            onDismissRequest = onDialogDismiss,
            title = R.string.exchange_error_title,
            text = R.string.exchange_network_error_message,
            onConfirmButtonClick = onDialogDismiss,
        )
    }

    if (state.message == ExchangeState.ExchangeMessage.EXCHANGE_UNAVAILABLE_ERROR) {
        showResourceTextDialog(
            onDismissRequest = onDialogDismiss,
            title = R.string.exchange_error_title,
            text = R.string.exchange_unavailable_error_message,
            onConfirmButtonClick = onDialogDismiss,
        )
    }

    // Driven by viewModelError rather than state.message, so it is shown independently of the
    // dialogs above, and its dismissal goes to the caller's callback, not the view model.
    ShowApiErrorDialog(
        nullableCodeError = viewModelError,
        errorHandler = errorHandler,
        errorDialogDismissAction = onErrorDialogDismiss,
        onDismissRequest = onErrorDialogDismiss
    )
}

/**
 * Header section: a subtitle, then a single tappable row with a label, a gift card image and an
 * arrow, closed by the shared divider band.
 */
@Composable
private fun AboutAmazonGiftCardSection(
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        SubTitleItem(
            modifier = Modifier.padding(horizontal = 16.dp), stringResource(R.string.about_amazon_gift_card_title)
        )

        // clickable comes before padding, so the ripple and hit area include the horizontal
        // padding. heightIn keeps the row at least 64dp tall even with short text.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp)
                .heightIn(min = 64.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all the width left after the two fixed-width images, so
            // long text wraps instead of pushing them off screen.
            Text(
                text = stringResource(R.string.about_amazon_gift_card_row),
                modifier = Modifier.weight(1f),
                color = ColorTokens.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            // Both images pass a null contentDescription, so accessibility services treat them as
            // decorative.
            Image(
                painter = painterResource(R.drawable.amazon_gift_card),
                contentDescription = null,
                modifier = Modifier.width(100.dp),
            )
            Image(
                painter = painterResource(R.drawable.arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .width(6.dp)
                    .height(12.dp),
            )
        }

        DividerAndSpace()
    }
}

/**
 * Holds its own expanded flag with remember, so the flag resets when the lazy item leaves
 * composition, for example when it is scrolled far out of view.
 */
@Composable
private fun AssetSection(index: Int, onClick: () -> Unit) {
    // The point tap only ever sets this flag to true, and nothing in this composable sets it back.
    var isAssetExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        CurrentPointItem(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 32.dp,
                end = 16.dp,
                bottom = 16.dp
                ),
            index,
            isAssetExpanded,
            onPointClick = { isAssetExpanded = true },
            onHelpIconClick = onClick)

        DividerAndSpace()
    }
}

/**
 * Lays out the exchange form: the total, two explanatory texts, a plus/minus row for each
 * denomination and the exchange button. All counts and enabled flags come from the caller, so it
 * holds no state of its own.
 */
@Composable
private fun ExchangePointSection(
    totalPoint: Int,
    isTotalPointExchangeable: Boolean,
    isExchangeButtonEnabled: Boolean,
    largeCount: Int,
    smallCount: Int,
    isLargeMinusEnabled: Boolean,
    onLargeMinusClick: () -> Unit,
    isLargePlusEnabled: Boolean,
    onLargePlusClick: () -> Unit,
    isSmallMinusEnabled: Boolean,
    onSmallMinusClick: () -> Unit,
    isSmallPlusEnabled: Boolean,
    onSmallPlusClick: () -> Unit,
    onExchangeClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        SubTitleItem(
            modifier = Modifier.padding(horizontal = 16.dp), stringResource(R.string.exchange_point_title)
        )

        TotalPointItem(
            Modifier.padding(horizontal = 16.dp),
            totalPoint,
            isTotalPointExchangeable,
        )

        Divider(modifier = Modifier.padding(horizontal = 16.dp), color = ColorTokens.gray200)

        Text(
            text = stringResource(R.string.exchange_point_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = ColorTokens.ink,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.exchange_point_note),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = ColorTokens.inkSecondary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )

        // The 1000 and 500 given to the two rows match the amounts used in the confirmation
        // message, so the two need to change together.
        PlusMinusItem(
            Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
            largeCount,
            1000,
            stringResource(R.string.plus_minus_price_label),
            stringResource(R.string.plus_minus_value_prefix),
            isLargeMinusEnabled,
            isLargePlusEnabled,
            onLargeMinusClick,
            onLargePlusClick,
        )

        PlusMinusItem(
            Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            smallCount,
            500,
            stringResource(R.string.plus_minus_price_label),
            stringResource(R.string.plus_minus_value_prefix),
            isSmallMinusEnabled,
            isSmallPlusEnabled,
            onSmallMinusClick,
            onSmallPlusClick,
        )

        // The button is enabled only through isExchangeButtonEnabled; a tap forwards to
        // onExchangeClick, which opens the confirmation flow.
        OrangeButton(
            modifier = Modifier.padding(start = 48.dp, top = 24.dp, end = 48.dp, bottom = 16.dp),
            label = stringResource(R.string.exchange_button),
            enabled = isExchangeButtonEnabled,
            onClick = { onExchangeClick() },
        )

        DividerAndSpace()
    }
}

/**
 * Fills the rate table with string resources and passes an empty trailing lambda, then closes with
 * the shared divider band.
 */
@Composable
private fun ExchangeRateSection() {
    Column {
        ExchangeRateTable(
            stringResource(R.string.exchange_rate_gift_card),
            stringResource(R.string.exchange_rate_point),
            stringResource(R.string.exchange_rate_label),
            stringResource(R.string.exchange_rate_gift_card),
            stringResource(R.string.exchange_rate_gift_card),
            stringResource(R.string.exchange_rate_note),
        ) {}

        DividerAndSpace()
    }
}

/**
 * Title row placed above the history list.
 */
@Composable
private fun ExchangeHistoryTitle() {
    SubTitleItem(
        modifier = Modifier.padding(horizontal = 16.dp), stringResource(R.string.exchange_history_title)
    )
}

/**
 * A full-width divider followed by a 4dp gray band. It has no wrapper of its own, so both parts
 * land directly in the caller's Column as its last children.
 */
@Composable
private fun DividerAndSpace() {
    Divider(color = ColorTokens.gray200)
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(4.dp)
        .background(ColorTokens.gray100))
}
