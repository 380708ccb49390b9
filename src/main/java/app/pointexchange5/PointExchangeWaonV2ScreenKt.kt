/*
 * Shows a paged list of point-exchange sections and exchange history, and turns user actions into
 * view-model events. PointExchangeWaonV2Screen reads the view model's LiveData state and one-shot
 * effect stream, handles back presses, and picks the dialog or overlay from the state's
 * exchangeStatus. PointExchangeWaonV2Content maps each list item to a section composable and asks
 * for more data when needed. It also keeps the 100-point stepper selection locally. The remaining
 * composables are stateless sections and small layout helpers. State always flows down and events
 * flow up; host navigation happens only through collected effects or the finish callback.
 */
package app.pointexchange5

import android.app.DatePickerDialog
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pointexchange2.NoDataItem
import app.ui.compose.CodeEndListItem
import app.ui.compose.PointLogItem
import app.ui.compose.YmdLabel
import app.ui.compose.CodeTopAppBar as CommonTopAppBar
import app.ui.compose.showAlertDialog as ConfirmDialog
import app.ui.compose.ShowApiErrorDialog as ControlledDialog
import app.ui.compose.BoxAsDialog as FullScreenMessage
import app.ui.compose.CodeProgressScreen as LoadingIndicator
import app.ui.compose.showResourceTextDialog as MessageDialog
import app.ui.compose.PlusMinusItem as PointStepper
import app.ui.compose.OrangeButton as PrimaryButton
import app.ui.compose.CurrentPointItem as WaonAssetCard
import app.viewmodel.error.useErrorState as rememberDialogState
import jp.cyrinix.code.R
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType
import app.movement.StateEffectDispatch
import app.pointexchange2.TotalPointItem as ExchangePointDisplay
import app.pointexchange2.ExchangeRateSection as ExchangeRateTable
import app.pointexchange2.SubTitleItem as PointExchangeSectionTitle
import pointexchange3.UiEffect as PointExchangeWaonV2Effect
import pointexchange3.UiEvent as PointExchangeWaonV2Event
import pointexchange3.ListItem as PointExchangeWaonV2Item
import pointexchange3.PointExchangeState as PointExchangeWaonV2UiState
import pointexchange3.PointExchangeState.ExchangeStatus as Status
import pointexchange3.BaseViewModel as PointExchangeWaonV2ViewModel
import app.theme.compose.ColorTokens.gray100 as CardBackgroundColor
import app.theme.compose.ColorTokens.gray200 as CardBorderColor
import app.theme.compose.ColorTokens.gray200 as DividerColor
import app.theme.compose.ColorTokens.blue as LinkTextColor
import app.theme.compose.ColorTokens.gray900 as NoteTextColor
import app.theme.compose.ColorTokens.deepPurple as SpaceItemBackgroundColor
import app.theme.compose.ColorTokens.ink as TextPrimaryColor
import app.mapper.SubscriptionMapper.formatDate

/**
 * Top-level screen. Before LiveData emits, the observed state starts from createInitialState(), so
 * every branch below reads a non-null state on the first frame. Host callbacks are called only
 * from effects, from the top bar, or from the API error dialog. All other user actions become
 * events on the view model.
 */
@Composable
fun PointExchangeWaonV2Screen(
    viewModel: PointExchangeWaonV2ViewModel,
    onTopAppBarBackPressed: () -> Unit,
    openUrlByInternalBrowser: (String) -> Unit,
    callWaonNumberEdit: () -> Unit,
    finish: () -> Unit
) {
    // The event lambda is remembered per viewModel instance, so child lambdas capture the same
    // dispatcher across recompositions. Passing a different viewModel creates a new one.
    val (state, effect, onEvent) = StateEffectDispatch(
        viewModel.state.observeAsState(viewModel.createInitialState()).value,
        viewModel.getEffectFlow(),
        remember(viewModel) { { event: PointExchangeWaonV2Event -> viewModel.event(event) } }
    )

    // Keyed on Unit, so this runs once each time the screen enters composition and is cancelled
    // when it leaves. The two events are sent before collection starts. collect suspends for the
    // screen's whole lifetime, so any step added after it in this block would never run.
    LaunchedEffect(Unit) {
        onEvent(PointExchangeWaonV2Event.OnAppear)
        onEvent(PointExchangeWaonV2Event.OnDispose)
        // Each effect type is forwarded to one host callback. The URL is taken from the effect
        // itself, not from state.
        effect.collect { sideEffect ->
            when (sideEffect) {
                is PointExchangeWaonV2Effect.NavigateBack -> callWaonNumberEdit()
                is PointExchangeWaonV2Effect.OpenUrlByInternalBrowser -> openUrlByInternalBrowser(sideEffect.url)
            }
        }
    }

    // Error dialog state comes from the view model's errorHelper; ControlledDialog below renders
    // it from the same helper.
    val dialogState = rememberDialogState(viewModel.errorHelper)

    // Back presses are intercepted while a status is shown; only dismissible ones are closed.
    BackHandler(enabled = state.exchangeStatus != Status.FinishedState) {
        // Dismissible is checked as a type. A press on any other non-finished status is consumed,
        // and no event is sent.
        if (state.exchangeStatus is PointExchangeWaonV2UiState.Dismissible) {
            onEvent(PointExchangeWaonV2Event.OnOpenFaqClick)
        }
    }

    // Box stacks the optional loading indicator over the list, because it is declared after the
    // content.
    Box(modifier = Modifier.fillMaxSize()) {
        // Each lambda is rebuilt on recomposition. onLoad therefore sends the endCursor of the
        // state at the moment it is called, not the cursor from the first composition.
        PointExchangeWaonV2Content(
            state = state,
            onBackClick = onTopAppBarBackPressed,
            onLoad = { onEvent(PointExchangeWaonV2Event.OnLoad(state.endCursor)) },
            onWaonClick = { onEvent(PointExchangeWaonV2Event.OnRefresh) },
            onWaonNumberEditClick = { onEvent(PointExchangeWaonV2Event.OnRetry) },
            onExchangeClick = { point -> onEvent(PointExchangeWaonV2Event.OnApplyExchangeClick(point)) },
            onBirthdaySelect = { year, month, day ->
                onEvent(PointExchangeWaonV2Event.OnUpdateBirthday(year, month, day))
            },
            onAssetClick = { onEvent(PointExchangeWaonV2Event.OnBackPressed) },
            onClose = { onEvent(PointExchangeWaonV2Event.OnOpenFaqClick) }
        )
        // Covers the whole list only while the status equals ClearedState; any other status
        // removes it.
        if (state.exchangeStatus == Status.ClearedState) {
            LoadingIndicator()
        }
    }

    // Both dismissal paths of the API error dialog call finish, so dismissing an API error always
    // closes the host screen.
    ControlledDialog(dialogState, viewModel.errorHelper, { finish() }, { finish() })

    // The status is copied into a local val so the `is` checks below can smart-cast it to read
    // cause and tamaruPoint.
    val status = state.exchangeStatus
    // The when over Cause is used as an expression, so it must cover every enum constant. A new
    // Cause fails to compile until it gets a message here.
    if (status is Status.ErrorState) {
        MessageDialog(
            onDismissRequest = { onEvent(PointExchangeWaonV2Event.OnOpenFaqClick) },
            title = R.string.point_exchange_error_title,
            text = when (status.cause) {
                Status.ErrorState.Cause.BIRTHDAY_TOO_YOUNG -> R.string.point_exchange_error_birthday_too_young
                Status.ErrorState.Cause.BIRTHDAY_TOO_OLD -> R.string.point_exchange_error_birthday_too_old
                Status.ErrorState.Cause.NETWORK -> R.string.point_exchange_error_network
                Status.ErrorState.Cause.UNAVAILABLE -> R.string.point_exchange_error_unavailable
            },
            onConfirmButtonClick = { onEvent(PointExchangeWaonV2Event.OnOpenFaqClick) }
        )
    }
    // The confirm event carries both the point count shown in the message and the state's current
    // birthday, so the view model gets both in one event.
    if (status is Status.ExchangeResultState) {
        // This value is formatted into the confirmation text and also sent on confirm, so the user
        // confirms exactly the number that is submitted.
        val point = status.tamaruPoint
        ConfirmDialog(
            onDismissRequest = { onEvent(PointExchangeWaonV2Event.OnOpenFaqClick) },
            text = stringResource(R.string.point_exchange_confirm_message, point),
            confirmButton = stringResource(R.string.point_exchange_button),
            onConfirmButtonClick = { onEvent(PointExchangeWaonV2Event.OnConfirmDialogPositiveClick(point, state.birthday)) },
            dismissButton = stringResource(R.string.common_cancel),
            onDismissButtonClick = { onEvent(PointExchangeWaonV2Event.OnOpenFaqClick) }
        )
    }
    // StoppedState is compared with ==, like ClearedState and FinishedState, while ErrorState and
    // ExchangeResultState are matched by type because they carry data.
    if (status == Status.StoppedState) {
        MessageDialog(
            onDismissRequest = { onEvent(PointExchangeWaonV2Event.OnOpenFaqClick) },
            title = R.string.point_exchange_notice_title,
            text = R.string.point_exchange_notice_message,
            onConfirmButtonClick = { onEvent(PointExchangeWaonV2Event.OnOpenFaqClick) }
        )
    }
}

/**
 * Stateless apart from the stepper selection and the list scroll position. Every action leaves
 * through one of the callbacks, and the completion overlay is drawn over the Scaffold.
 */
@Composable
fun PointExchangeWaonV2Content(
    state: PointExchangeWaonV2UiState,
    onBackClick: () -> Unit,
    onLoad: () -> Unit,
    onWaonClick: () -> Unit,
    onWaonNumberEditClick: () -> Unit,
    onExchangeClick: (Int) -> Unit,
    onBirthdaySelect: (Int, Int, Int) -> Unit,
    onAssetClick: () -> Unit,
    onClose: () -> Unit
) {
    Scaffold(
        topBar = {
            CommonTopAppBar(
                showNavigationIcon = true,
                title = stringResource(R.string.point_exchange_waon_title),
                onNavigationClick = onBackClick
            )
        }
    ) { padding ->
        var selectedPoint by remember { mutableStateOf(0) }
        // selectedPoint and exchangePoint live here, not in the view model. Each stepper tap moves
        // selectedPoint by 100 and copies it into exchangePoint. For example, three taps up from 0
        // give 300, which enables the exchange button; one tap down then gives 200 and disables it
        // again.
        var exchangePoint by remember { mutableStateOf(0) }
        // While a load is required, both amounts are forced back to 0 on every composition. The
        // effect is keyed on isLoadRequired, so it calls onLoad once when the flag turns true. It
        // calls again only if the flag goes false and then true again.
        if (state.isLoadRequired) {
            selectedPoint = 0
            exchangePoint = 0
            LaunchedEffect(state.isLoadRequired) {
                onLoad()
            }
        }
        val listState = rememberLazyListState()
        // derivedStateOf recomposes readers only when the last visible index changes, not on every
        // scroll frame. An empty layout yields 0.
        val lastVisibleIndex by remember {
            derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
        }
        // Request the next page once the threshold item has been scrolled into view.
        if (state.hasMore && state.loadMoreIndex <= lastVisibleIndex) {
            // Keyed on loadMoreIndex, so one request is made per threshold. For example, with
            // loadMoreIndex 20 and item 22 visible, onLoad runs once; more scrolling does not
            // repeat it until the state supplies a new loadMoreIndex or hasMore turns false.
            LaunchedEffect(state.loadMoreIndex) {
                onLoad()
            }
        }
        // The context is read during composition because the DatePickerDialog is built inside a
        // click callback, where composition locals cannot be read.
        val context = LocalContext.current
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize(),
            state = listState
        ) {
            // Items are keyed so scroll position and per-item remembered state, such as the asset
            // card's expansion or an overflow flag, follow the item when the list changes. Lazy
            // lists require unique keys, so two items with the same key would fail at runtime.
            // contentType lets items of the same class reuse compositions.
            items(
                state.items,
                key = { item -> item.key },
                contentType = { item -> item.className }
            ) { item ->
                when (item) {
                    is PointExchangeWaonV2Item.AssetSectionItem -> PointExchangeWaonAssetSection(item.approvedTamaruPoint, onAssetClick)
                    is PointExchangeWaonV2Item.AboutSectionItem -> PointExchangeWaonWaonSection(onWaonClick)
                    is PointExchangeWaonV2Item.AccountSectionItem -> if (item.waonNumber != null)
                        // A non-null waonNumber selects the registered layout. Both layouts send
                        // the same edit callback.
                        PointExchangeWaonRegisteredWaonSection(onWaonNumberEditClick, item.waonNumber)
                    else
                        PointExchangeWaonUnregisteredWaonSection(onWaonNumberEditClick)
                    is PointExchangeWaonV2Item.BirthdaySectionItem -> PointExchangeWaonBirthdaySection(item.birthday) {
                        // The picker opens on the stored birthday rather than today; its month
                        // is 0-11, as the view model reads it.
                        val date = item.birthday
                        // A new dialog is built and shown on every tap. Its listener forwards the
                        // picked year, month and day without changing them.
                        DatePickerDialog(
                            context,
                            { _, year, month, dayOfMonth -> onBirthdaySelect(year, month, dayOfMonth) },
                            date.year,
                            date.month - 1,
                            date.day
                        ).show()
                    }
                    is PointExchangeWaonV2Item.RateSectionItem -> PointExchangeWaonExchangeRateSection()
                    is PointExchangeWaonV2Item.ExchangeSectionItem -> if (item.registered) PointExchangeWaonExchangeSection(
                        availablePoint = item.approvedTamaruPoint,
                        selectedPoint = selectedPoint,
                        exchangePoint = exchangePoint,
                        onDecrease = {
                            selectedPoint -= 100
                            exchangePoint = selectedPoint
                        },
                        onIncrease = {
                            selectedPoint += 100
                            exchangePoint = selectedPoint
                        },
                        onExchangeClick = onExchangeClick
                    ) else PointExchangeSuggestRegistrationSection()
                    is PointExchangeWaonV2Item.HistorySubtitleItem -> PointExchangeSectionTitle(Modifier.padding(horizontal = 16.dp), stringResource(R.string.exchange_history_title))
                    is PointExchangeWaonV2Item.YmdItem -> YmdLabel(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp), item.ymd, 16.sp)
                    is PointExchangeWaonV2Item.HistoryItem -> PointLogItem(item.pointLog.iconUrl, item.pointLog.mainText, item.pointLog.subText, PointLogSupplementContentType.from(item.pointLog), PointLogBadgeType.from(item.pointLog), PointLogValueType.TAMARU_POINT, item.pointLog.value, onClick = null)
                    is PointExchangeWaonV2Item.HistoryEmptyItem -> NoDataItem()
                    is PointExchangeWaonV2Item.HistoryProgressItem -> CodeEndListItem(CodePagingState.PROGRESS)
                    is PointExchangeWaonV2Item.HistoryNetworkErrorItem -> CodeEndListItem(CodePagingState.NETWORK_ERROR, onClick = onLoad)
                    is PointExchangeWaonV2Item.HistoryOtherErrorItem -> CodeEndListItem(CodePagingState.OTHER_ERROR)
                    is PointExchangeWaonV2Item.HistoryBottomSpaceItem -> Spacer(Modifier.fillMaxWidth().height(34.dp))
                }
            }
        }
    }
    // Drawn after the Scaffold, so it fades in over the whole screen only while the status is
    // StartedState. Tapping the button or the background both call onClose.
    FadeAnimationContent(visible = state.exchangeStatus == Status.StartedState) {
        FullScreenMessage(
            titleRes = R.string.point_exchange_completed_title,
            textRes = R.string.point_exchange_completed_message,
            onClickPositiveButton = onClose,
            onClickBackground = onClose
        )
    }
}

/**
 * isExpanded only ever changes from false to true, so the card stays expanded for as long as this
 * item stays composed. Its keyed list slot keeps that state across list updates.
 */
@Composable
fun PointExchangeWaonAssetSection(point: Int, onClick: () -> Unit) {
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
    ) {
        WaonAssetCard(
            Modifier.padding(top = 8.dp),
            point,
            isExpanded,
            { isExpanded = true },
            onClick
        )
    }
    Divider(color = DividerColor)
    SpaceItem()
}

@Composable
fun PointExchangeWaonWaonSection(onClick: () -> Unit) {
    // This flag is owned here and latched to true by WaonPointItem. Once the description has
    // overflowed, it stays below the title for this item's lifetime.
    var isTextOverflowed by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            WaonPointItem(isTextOverflowed, { isTextOverflowed = true })
        }
        // The whole row is the tap target, with at least 64dp of height.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp)
                .heightIn(min = 64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.point_exchange_waon_section_title),
                modifier = Modifier.wrapContentHeight().weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Black
            )
            Image(
                painter = painterResource(R.drawable.img_waon),
                contentDescription = null,
                modifier = Modifier.width(70.dp).wrapContentHeight()
            )
            Spacer(modifier = Modifier.wrapContentHeight().width(16.dp))
            Image(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.width(6.dp).height(12.dp)
            )
        }
        Divider(color = DividerColor)
        SpaceItem()
    }
}

// While the description fits, it sits next to the title; once it overflows it moves below.
@Composable
fun WaonPointItem(isTextOverflowed: Boolean = false, onTextOverflow: () -> Unit = {}) {
    // On the first layout, the description is placed inline with maxLines 1. If the text layout
    // reports visual overflow, the callback asks the caller to flip the flag, and the next
    // composition redraws the text on its own line. With the default arguments, the callback does
    // nothing, so the description stays inline and ellipsized.
    Column(modifier = Modifier.padding(top = 20.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title gets the 12dp bottom padding only in the inline layout. When the
            // description moves below, the description carries that padding, so the gap under the
            // block is 12dp in both layouts.
            Text(
                text = stringResource(R.string.waon_point_item_title),
                modifier = if (isTextOverflowed) Modifier else Modifier.padding(bottom = 12.dp),
                color = TextPrimaryColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Black,
                maxLines = 1
            )
            if (!isTextOverflowed) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.waon_point_item_description),
                    modifier = Modifier.padding(bottom = 12.dp),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = { result ->
                        if (result.hasVisualOverflow) {
                            onTextOverflow()
                        }
                    }
                )
            }
        }
        if (isTextOverflowed) {
            Text(
                text = stringResource(R.string.waon_point_item_description),
                modifier = Modifier.padding(bottom = 12.dp),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = { result ->
                    if (result.hasVisualOverflow) {
                        // The flag is already true when this text is shown, so reporting overflow
                        // again changes nothing; the text then simply ends with an ellipsis.
                        onTextOverflow()
                    }
                }
            )
        }
    }
}

/**
 * Unregistered layout: a section title and a button that runs the same edit callback as the
 * registered layout's change link.
 */
@Composable
fun PointExchangeWaonUnregisteredWaonSection(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
    ) {
        PointExchangeSectionTitle(subTitle = stringResource(R.string.point_exchange_waon_number_title))
        // The third argument is the same slot the exchange button fills with its 300-point check;
        // here it is fixed to true.
        PrimaryButton(
            Modifier.padding(vertical = 16.dp),
            stringResource(R.string.point_exchange_register_waon),
            true,
            onClick
        )
    }
    Divider(color = DividerColor)
    SpaceItem()
}

@Composable
fun PointExchangeWaonRegisteredWaonSection(onClick: () -> Unit, waonNumber: String) {
    var isTextOverflowed by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
    ) {
        // Both texts align by baseline, so the 16sp title and the 14sp link share one text line.
        // weight(1f) pushes the link to the trailing edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.point_exchange_waon_number_title),
                modifier = Modifier.wrapContentHeight().alignByBaseline().weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Black
            )
            Text(
                text = stringResource(R.string.common_change),
                modifier = Modifier.wrapContentWidth().alignByBaseline().clickable(onClick = onClick),
                color = LinkTextColor,
                fontSize = 14.sp
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .wrapContentHeight()
                .padding(vertical = 15.dp)
        ) {
            // The number is first tried inline at its natural width. After overflow, this row is
            // left empty but still takes its 48dp minimum height and padding, and the number is
            // redrawn below at full width and centered.
            if (!isTextOverflowed) {
                Text(
                    text = waonNumber,
                    modifier = Modifier.wrapContentWidth().alignByBaseline(),
                    color = TextPrimaryColor,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = { result ->
                        if (result.hasVisualOverflow) {
                            isTextOverflowed = true
                        }
                    }
                )
            }
        }
        // This overflow flag is local and latched, using the same pattern as WaonPointItem but
        // without hoisting, so it resets only when this composable leaves composition.
        if (isTextOverflowed) {
            Text(
                text = waonNumber,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 8.dp, bottom = 15.dp),
                color = TextPrimaryColor,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = { result ->
                    if (result.hasVisualOverflow) {
                        isTextOverflowed = true
                    }
                }
            )
        }
    }
    Divider(color = DividerColor)
    SpaceItem()
}

/**
 * Birthday section: a header with a change link, the formatted date, an inset divider, and a note.
 * The click callback comes from Content, which opens the date picker.
 */
@Composable
fun PointExchangeWaonBirthdaySection(birthday: YMD, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.point_exchange_birthday_title),
                modifier = Modifier.wrapContentHeight().alignByBaseline().weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Black
            )
            Text(
                text = stringResource(R.string.common_change),
                modifier = Modifier.wrapContentWidth().alignByBaseline().clickable(onClick = onClick),
                color = LinkTextColor,
                fontSize = 14.sp
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .wrapContentHeight()
                .padding(vertical = 15.dp)
        ) {
            Text(
                text = formatDate(birthday),
                modifier = Modifier.wrapContentWidth(),
                color = TextPrimaryColor,
                fontSize = 15.sp
            )
        }
    }
    // The inset divider separates the date from the note; the full-width divider and SpaceItem
    // below close the section.
    Divider(modifier = Modifier.padding(start = 16.dp), color = DividerColor)
    Text(
        text = stringResource(R.string.point_exchange_birthday_note),
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
        color = TextPrimaryColor,
        fontSize = 12.sp
    )
    Divider(color = DividerColor)
    SpaceItem()
}

/**
 * Shown in place of the stepper when the exchange item is not registered. It uses the same section
 * title and ends with the same not-eligible card as the exchange layout.
 */
@Composable
fun PointExchangeSuggestRegistrationSection() {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        PointExchangeSectionTitle(
            Modifier.padding(horizontal = 16.dp),
            stringResource(R.string.point_exchange_section_title)
        )
        Text(
            text = stringResource(R.string.point_exchange_suggest_registration_message),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            color = TextPrimaryColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Divider(modifier = Modifier.padding(horizontal = 16.dp), color = DividerColor)
        Spacer(modifier = Modifier.height(24.dp))
        WaonPointCardNotEligible()
        Divider(color = DividerColor)
        SpaceItem()
    }
}

/**
 * Stateless; every value and callback comes from PointExchangeWaonV2Content, which owns the
 * selection.
 */
@Composable
fun PointExchangeWaonExchangeSection(
    availablePoint: Int,
    selectedPoint: Int,
    exchangePoint: Int,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onExchangeClick: (Int) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        PointExchangeSectionTitle(
            Modifier.padding(horizontal = 16.dp),
            stringResource(R.string.point_exchange_section_title)
        )
        // The flag passed here uses the same 300-point threshold as the exchange button. For
        // example, 200 gives false and 300 gives true, so the display and the button change state
        // together.
        ExchangePointDisplay(Modifier.padding(horizontal = 16.dp), exchangePoint, 300 <= exchangePoint)
        Divider(modifier = Modifier.padding(horizontal = 16.dp), color = DividerColor)
        Text(
            text = stringResource(R.string.point_exchange_amount_message),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 24.dp),
            color = TextPrimaryColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        // Steps by 100; increasing is allowed only while 100 more points remain.
        PointStepper(
            Modifier.padding(horizontal = 24.dp),
            selectedPoint,
            100,
            stringResource(R.string.point_exchange_stepper_unit),
            "",
            selectedPoint > 0,
            100 <= availablePoint - exchangePoint,
            onDecrease,
            onIncrease
        )
        Text(
            text = stringResource(R.string.point_exchange_amount_note),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 38.dp, top = 24.dp, end = 38.dp),
            color = NoteTextColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        // Exchange requires at least 300 points.
        PrimaryButton(
            Modifier.padding(start = 48.dp, top = 16.dp, end = 48.dp, bottom = 32.dp),
            stringResource(R.string.point_exchange_button),
            300 <= exchangePoint,
            { onExchangeClick(exchangePoint) }
        )
        // This card appears in both the registered and the unregistered exchange layouts.
        WaonPointCardNotEligible()
        Divider(color = DividerColor)
        SpaceItem()
    }
}

/**
 * Every label and value comes from string resources, not from state, so the rate shown changes
 * only when the resources change.
 */
@Composable
fun PointExchangeWaonExchangeRateSection() {
    Column {
        ExchangeRateTable(
            stringResource(R.string.point_exchange_rate_point_label),
            stringResource(R.string.point_exchange_rate_point_value),
            stringResource(R.string.point_exchange_rate_waon_label),
            stringResource(R.string.point_exchange_rate_waon_value),
            stringResource(R.string.point_exchange_rate_point_label),
            stringResource(R.string.point_exchange_rate_note)
        )
        Divider(color = DividerColor)
        SpaceItem()
    }
}

/**
 * border comes before background in the modifier chain, so the border is drawn over the filled
 * background. Both use the same 8dp rounded shape, so the corners match.
 */
@Composable
fun WaonPointCardNotEligible() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .border(1.dp, CardBorderColor, RoundedCornerShape(8.dp))
            .background(CardBackgroundColor, RoundedCornerShape(8.dp))
    ) {
        Text(
            text = stringResource(R.string.waon_point_card_not_eligible_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            color = TextPrimaryColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
        // Each LazyRow holds a single item; SpaceAround centers it horizontally. The icon and the
        // larger image sit in separate rows with their own padding.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            item { IconCell(R.drawable.ic_waon_point_card) }
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 0.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            item { ImageCell(R.drawable.img_waon_point_card) }
        }
    }
    // This note sits outside the bordered card, directly under it.
    Text(
        text = stringResource(R.string.waon_point_card_not_eligible_note),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 32.dp),
        color = TextPrimaryColor,
        fontSize = 12.sp
    )
}

/**
 * AnimatedVisibility keeps the content composed while it fades out and removes it once the fade
 * ends.
 */
@Composable
fun FadeAnimationContent(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        content()
    }
}

/**
 * A 4dp full-width colored bar placed at the end of each section to separate it from the next.
 */
@Composable
fun SpaceItem() {
    Spacer(
        modifier = Modifier
            .height(4.dp)
            .fillMaxWidth()
            .background(SpaceItemBackgroundColor)
    )
}

/**
 * The icon is fitted into a fixed 100x24dp box. ContentScale.Fit keeps its aspect ratio, so a
 * mismatched image leaves empty space instead of being cropped.
 */
@Composable
fun IconCell(iconResId: Int) {
    Box(modifier = Modifier.width(100.dp).height(24.dp)) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Works like IconCell but uses a taller 100x69dp box.
 */
@Composable
fun ImageCell(imageResId: Int) {
    Box(modifier = Modifier.width(100.dp).height(69.dp)) {
        Image(
            painter = painterResource(imageResId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
