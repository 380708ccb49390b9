/*
 * Builds the coin history screen from a view model's observed state. The entry point turns that
 * state, the effect flow and dispatch into a content tree, starts the view model once, and shows
 * API errors in a dialog. The content shows a top bar over a lazy list of a header, point logs
 * grouped by date and a paging footer. It asks for the next page when scrolling reaches the
 * trigger index. An about dialog fades in over everything while the dialog type is ABOUT_COIN.
 */
package app.coinhistory

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coinhistory.CoinHistoryEvent
import app.actioncreator.CoinHistoryState
import coinhistory.CoinHistoryViewModel
import app.movement.StateBundle
import app.resourceids.StringIds
import app.theme.compose.ColorTokens
import app.ui.compose.BoxAsDialog
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeTopAppBar
import app.ui.compose.ShowApiErrorDialog
import app.viewmodel.error.useErrorState
import jp.cyrinix.code.model.lazylist.CodePagingState

/**
 * Sends DismissDialog; used by both the back handler and the dialog's dismiss taps.
 */
private fun dispatchAboutCoin(dispatch: (CoinHistoryEvent) -> Unit) = dispatch(CoinHistoryEvent.DismissDialog)

/**
 * Sends ShowAbout; wired to the header's help click.
 */
private fun dispatchHelpCoin(dispatch: (CoinHistoryEvent) -> Unit) = dispatch(CoinHistoryEvent.ShowAbout)

@Composable
fun CoinHistoryScreen(
    viewModel: CoinHistoryViewModel,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // Falls back to the view model's current state until the LiveData emits, so the first frame
    // already has a state to draw.
    val observedState = viewModel.state.observeAsState(viewModel.currentState).value
    // Remembered per view model so the dispatch lambda keeps one identity across recompositions.
    val dispatchAction = remember(viewModel) { viewModel::dispatch }
    val (state, effect, dispatch) = StateBundle(observedState, viewModel.effects, dispatchAction)
    val apiErrorState = useErrorState(viewModel.error)

    // Keyed on Unit, so it runs once while the screen stays in composition: Create is sent first,
    // then collect suspends for as long as the effect flow is open, discarding every effect.
    LaunchedEffect(Unit) {
        dispatch(CoinHistoryEvent.Create)
        effect.collect(NoOpCollector)
    }

    // Enabled only while a dialog is open, so back closes the dialog instead of leaving the
    // screen; with no dialog, back goes to outer handlers.
    BackHandler(enabled = state.dialog != CoinHistoryState.DialogType.NOTHING) {
        dispatchAboutCoin(dispatch)
    }

    CoinHistoryContent(
        state = state,
        onBack = onBack,
        onHelp = { dispatchHelpCoin(dispatch) },
        onDismiss = { dispatchAboutCoin(dispatch) },
        onEvent = dispatch
    )

    // Both callbacks of the error dialog lead to onClose.
    ShowApiErrorDialog(
        apiErrorState,
        viewModel.error,
        { onClose() },
        { onClose() }
    )
}

@Composable
fun AssetSection(index: Int, onClick: () -> Unit) {
    // Starts false and is remembered per composition; expand is the only setter used here, so once
    // enlarged the amount stays enlarged until the section leaves composition.
    val expandedState = remember { mutableStateOf(value = false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = ColorTokens.white)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
    ) {
        CurrentCoinItem(
            modifier = Modifier.padding(top = 8.dp),
            textResId = index,
            isLargeFontMode = isExpanded(expandedState),
            onAmountClick = { expand(expandedState) },
            onHelpIconClick = onClick
        )
    }

    Divider(color = ColorTokens.gray200)
}

@Composable
fun CoinHistoryContent(
    state: CoinHistoryState,
    onBack: () -> Unit,
    onHelp: () -> Unit,
    onDismiss: () -> Unit,
    onEvent: (CoinHistoryEvent) -> Unit
) {
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(StringIds.coin_history_title),
                onNavigationClick = onBack
            )
        }
    ) { padding ->
        val listState = rememberLazyListState()
        // derivedStateOf limits recomposition to changes of the index itself rather than every
        // scroll frame; it is 0 when nothing is visible. The index counts every LazyColumn row,
        // including the top header and the date headers.
        val lastVisibleIndex by remember {
            derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
        }

        // Load the next page once the list has been scrolled to the trigger index
        if (state.hasNext && lastVisibleIndex >= state.loadTriggerIndex) {
            // Keyed on the trigger index, so each trigger value fires one Load: with a trigger of
            // 20, reaching row 20 sends one load, and staying past it sends no more until the
            // state moves the trigger, say to 40.
            LaunchedEffect(state.loadTriggerIndex) {
                CoinHistoryEffect(onEvent, state).run()
            }
        }

        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .background(color = ColorTokens.background)
                .fillMaxSize(),
            state = listState
        ) {
            item { CoinHistoryHeaderItem(state, onHelp).renderHeader(this) }

            // groupBy keeps dates in order of first appearance and entries in list order; entries
            // of one date that are not adjacent still end up in one group.
            for ((date, logs) in state.pointLogs.groupBy { it.date }) {
                item { DateHeaderItem(date).renderDate(this) }
                // With no key, rows are keyed by position; the content type lambda returns null
                // for every index, so all log rows share one content type.
                items(
                    count = logs.size,
                    key = null,
                    contentType = ItemIndexLambda(NoKeyFunction, logs)
                ) { index ->
                    PointLogItemContent(logs).renderPointLog(this, index)
                }
            }

            // Chooses the footer row from the paging state: none at START, an end item at SUCCESS
            // only when there are no logs, a progress row while loading, a retry row on network
            // error and a row with no click action on other errors.
            when (state.pagingState) {
                CodePagingState.START -> Unit
                CodePagingState.SUCCESS -> if (state.pointLogs.isEmpty()) {
                    item { CodeEndListItem(state = CodePagingState.SUCCESS, onClick = {}) }
                }
                CodePagingState.PROGRESS -> item {
                    CodeEndListItem(state = CodePagingState.PROGRESS, onClick = {})
                }
                CodePagingState.NETWORK_ERROR -> item {
                    NetworkErrorItem(state, onEvent).renderNetworkError(this)
                }
                CodePagingState.OTHER_ERROR -> item {
                    CodeEndListItem(state = CodePagingState.OTHER_ERROR, onClick = {})
                }
            }
        }
    }

    // Placed after the Scaffold so the dialog draws on top of it; a background tap and the
    // positive button both dismiss it.
    FadeAnimationContent(
        state.dialog == CoinHistoryState.DialogType.ABOUT_COIN
    ) {
        BoxAsDialog(
            titleRes = StringIds.about_coin_title,
            textRes = StringIds.about_coin_description,
            onClickBackground = onDismiss,
            onClickPositiveButton = onDismiss
        )
    }
}

@Composable
fun FadeAnimationContent(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        content()
    }
}

/**
 * Small accessors over the expanded flag that AssetSection uses.
 */
private fun isExpanded(state: MutableState<Boolean>) = state.value
private fun setExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun expand(state: MutableState<Boolean>) = setExpanded(state, true)
