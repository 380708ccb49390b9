/*
 * Builds the settings screen for the number in Compose from a view model's observed state and
 * routes every user action back to it as an Event. ObriRoScreen dispatches OnCreate once, then
 * collects one-off side effects and hands them to the platform callbacks through UiEventCollector.
 * ObriRoContent lays out the state's sections in list order. The state's cover value chooses at
 * most one overlay: a progress screen or one of three dialogs. API errors end the screen through
 * finish.
 */
package obriro

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import seltano.ObriRoState
import seltano.BaseViewModel
import seltano.Event
import seltano.Section
import app.movement.StateBundle
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.OrangeButton
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.showDialogWithStringTitle
import app.ui.compose.showDialogWithStrings
import app.ui.error.ErrorDialog
import app.viewmodel.error.useErrorState
import resources.R
import app.theme.compose.ColorTokens

/**
 * Needs callbacks from the host: leaving the screen, opening a URL in the internal browser, and
 * the CallDorneTix action that side effects can request.
 */
@Composable
fun ObriRoScreen(
    viewModel: BaseViewModel,
    onTopAppBarBackPressed: () -> Unit,
    finish: () -> Unit,
    openUrlByInternalBrowser: (url: String) -> Unit,
    callDorneTix: () -> Unit
) {
    // Starts from viewModel.currentState so the first composition has a state before the observed
    // data delivers a value.
    val stateFlow = viewModel.state.observeAsState(viewModel.currentState)
    // The destructured dispatch wraps viewModel.onEvent, so every UI callback below turns into an
    // Event that the view model handles.
    val (state, effects, dispatch) = StateBundle(
        stateFlow.value,
        viewModel.effectFlow
    ) { event: Event -> viewModel.onEvent(event) }

    val apiErrorState = useErrorState(viewModel.error)

    // The Unit key runs this block once while the screen stays in composition. OnCreate is sent
    // first, and then collect suspends here for as long as the screen lives, handing each side
    // effect to UiEventCollector. Leaving composition cancels the collection.
    LaunchedEffect(Unit) {
        dispatch(Event.OnCreate)
        effects.collect(
            UiEventCollector(
                openUrlByInternalBrowser = openUrlByInternalBrowser,
                callDorneTix = callDorneTix
            )
        )
    }

    // 背面ボタンは無効にする
    BackHandler(enabled = state.cover != ObriRoState.Cover.Nothing) {}

    // Every click in the content is turned into an event here; the content itself holds no screen
    // logic.
    ObriRoContent(
        state = state,
        onTopAppBarBackPressed = onTopAppBarBackPressed,
        onAboutClick = { dispatch(Event.OnAboutSeltaNoNumberClick) },
        onRegisterClick = { dispatch(Event.OnRegisterClick) },
        onUnregisterClick = { dispatch(Event.OnUnregisterClick) }
    )

    // Both dialog callbacks call finish, so dismissing or confirming an API error closes the
    // screen.
    ShowApiErrorDialog(
        apiErrorState, viewModel.error,
        { finish() },
        { finish() }
    )

    // Exactly one cover is active at a time, and Nothing shows no overlay. Each dialog's dismiss
    // path dispatches OnDialogDismiss so the view model can reset the cover. Only the confirm
    // button of the unregister dialog sends a separate event.
    when (val cover = state.cover) {
        is ObriRoState.Cover.Nothing -> Unit
        is ObriRoState.Cover.Progress -> CodeProgressScreen()
        is ObriRoState.Cover.ConfirmUnregisterDialog ->
            showDialogWithStringTitle(
                onDismissRequest = { dispatch(Event.OnDialogDismiss) },
                text = R.string.message_confirm_unregister,
                onConfirmButtonClick = { dispatch(Event.OnConfirmUnregisterDialogPositiveClick) },
                dismissButton = R.string.button_cancel,
                onDismissButtonClick = { dispatch(Event.OnDialogDismiss) }
            )
        is ObriRoState.Cover.NetworkErrorDialog ->
            showDialogWithStrings(
                onDismissRequest = { dispatch(Event.OnDialogDismiss) },
                text = R.string.message_failed_to_get_account_info,
                confirmButton = R.string.button_close,
                onConfirmButtonClick = { dispatch(Event.OnDialogDismiss) }
            )
        is ObriRoState.Cover.AquosErrorDialog ->
            ErrorDialog(
                type = cover.type,
                onDismiss = { dispatch(Event.OnDialogDismiss) }
            )
    }
}

/**
 * Shown when no number is registered: a subtitle followed by an always-enabled register button,
 * with 16dp side padding.
 */
@Composable
private fun ObriRoUnregisteredSection(onRegisterClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
    ) {
        ObriRoSubTitleItem(
            text = stringResource(id = R.string.subtitle_unregistered)
        )

        OrangeButton(
            label = stringResource(id = R.string.button_register),
            enabled = true,
            modifier = Modifier.padding(vertical = 24.dp),
            onClick = onRegisterClick
        )
    }
}

@Composable
private fun ObriRoRegisteredSection(seltaNoNumber: String, onUnregisterClick: () -> Unit) {
    // Set from the title's text layout. When the title wraps, the unregister link stops aligning
    // by baseline, so the two texts are no longer forced onto a shared baseline.
    val isTextMultiline = remember { mutableStateOf(false) }

    // Only start padding is set here; the inner row and text add their own 16dp end padding, so
    // the divider runs to the right edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp)
    ) {
        // The title takes all leftover width through weight(1f), and the unregister link keeps its
        // natural width on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .wrapContentHeight()
                .padding(
                    top = 20.dp,
                    bottom = 12.dp,
                    end = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.subtitle_unregistered),
                modifier = Modifier
                    .wrapContentHeight()
                    .alignByBaseline()
                    .weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                onTextLayout = { textLayoutResult ->
                    isTextMultiline.value = 1 < textLayoutResult.lineCount
                }
            )
            // The link's alignment depends on the multiline flag, which is set during the title's
            // layout and then causes a recomposition.
            Text(
                text = stringResource(id = R.string.label_unregister),
                modifier = Modifier
                    .wrapContentWidth()
                    .then(
                        if (isTextMultiline.value) Modifier
                        else Modifier.alignByBaseline()
                    )
                    .clickable(onClick = onUnregisterClick),
                color = ColorTokens.orange,
                fontSize = 14.sp
            )
        }
        // Masks the first four characters and groups the rest in fours. Example:
        // "1234567890123456" becomes "****567890123456" and then "**** 5678 9012 3456".
        // replaceRange(0, 4) needs the number to have at least four characters.
        Text(
            text = seltaNoNumber.replaceRange(0, 4, "****").chunked(4).joinToString(" "),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = 16.dp,
                    bottom = 16.dp,
                    end = 16.dp
                ),
            color = ColorTokens.ink,
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Divider(
            color = ColorTokens.gray100
        )
    }
}

/**
 * A subtitle followed by a tappable row with a label, logo and chevron, then a divider and a gray
 * spacer band.
 */
@Composable
private fun ObriRoAboutSection(onAboutClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        ObriRoSubTitleItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.subtitle_about)
        )
        // clickable comes before padding, so the padding area also responds to taps. heightIn
        // gives the row a minimum touch height of 64dp.
        Row(
            modifier = Modifier
                .heightIn(min = 64.dp)
                .clickable(onClick = onAboutClick)
                .padding(
                    horizontal = 16.dp,
                    vertical = 4.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.label_about_aquos_number),
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f),
                color = ColorTokens.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // Decorative images have a null contentDescription, so accessibility services read
            // only the label text.
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .width(56.dp)
                    .height(12.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(16.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.chevron),
                contentDescription = null,
                modifier = Modifier
                    .width(6.dp)
                    .height(12.dp)
            )
        }
        Divider(
            color = ColorTokens.gray200
        )
        ObriRoSpaceItem()
    }
}

/**
 * A 4dp full-width gray band used to separate blocks.
 */
@Composable
fun ObriRoSpaceItem() {
    Spacer(
        modifier = Modifier
            .height(4.dp)
            .fillMaxWidth()
            .background(ColorTokens.gray100)
    )
}

/**
 * The caller's modifier is chained after the built-in padding and sizing. Example: passing
 * horizontal 16dp padding insets the text on both sides, in addition to its fixed top 18dp and
 * bottom 6dp.
 */
@Composable
fun ObriRoSubTitleItem(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .wrapContentHeight()
            .padding(
                top = 18.dp,
                bottom = 6.dp
            )
            .then(modifier),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Stateless layout: it takes the current state and lambdas, and reports clicks only through those
 * lambdas.
 */
@Composable
private fun ObriRoContent(
    state: ObriRoState,
    onTopAppBarBackPressed: () -> Unit,
    onAboutClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onUnregisterClick: () -> Unit
) {
    // innerPadding from the Scaffold keeps the column below the top app bar.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(id = R.string.title_setting_aquos_number),
                onNavigationClick = onTopAppBarBackPressed
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding)
        ) {
            // Sections appear in the order of state.items, and the same section type can appear
            // more than once. An empty list leaves only the top bar.
            state.items.forEach { item ->
                when (item) {
                    is Section.AboutSectionItem -> ObriRoAboutSection(onAboutClick = onAboutClick)
                    is Section.UnregisteredSection ->
                        ObriRoUnregisteredSection(onRegisterClick = onRegisterClick)
                    is Section.RegisteredSection ->
                        ObriRoRegisteredSection(seltaNoNumber = item.seltaNoNumber,
                            onUnregisterClick = onUnregisterClick)
                }
            }
        }
    }
}
