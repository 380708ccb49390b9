/*
 * Renders a connect screen driven by a view model. The screen composable builds state, an effect
 * stream and a dispatch function, sends a load action once on entry, and passes connect-success
 * effects to a callback. It then overlays a dialog chosen by the state's cover field. The content
 * composable shows a description, the terms text from state, and a checkbox whose local flag
 * enables the connect button. Clicking that button dispatches a connect action carrying the number
 * passed into the screen, and the view model answers through new state or effects.
 */
package elrimex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.livedata.observeAsState
import app.elrimex.viewmodel.ElriMexViewModel
import app.elrimex.viewmodel.ConnectAction
import app.elrimex.viewmodel.ConnectState.ConnectDialogState
import app.elrimex.viewmodel.ConnectState
import app.elrimex.viewmodel.ConnectSuccessAction
import app.movement.StateBundle
import app.resources.StringRes
import app.theme.compose.ColorTokens
import app.ui.compose.CheckBoxLineItem
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.OrangeButton
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.showResourceDialog
import app.ui.compose.showResourceTextDialog
import app.ui.error.ErrorDialog
import app.viewmodel.error.useErrorState

@Composable
fun ElriMexScreen(
    viewModel: ElriMexViewModel,
    seltaNoNumber: String,
    onTopAppBarBackPressed: () -> Unit,
    onConnectSuccess: () -> Unit,
    finish: () -> Unit,
) {
    // State is observed from LiveData and falls back to viewModel.currentState until the first
    // emission arrives. Dispatch is a lambda that forwards each action to handleEvent.
    val bundle = StateBundle(
        viewModel.state.observeAsState(viewModel.currentState).value,
        viewModel.effectFlow(),
        { action: ConnectAction -> viewModel.handleEvent(action) }
    )

    // The destructuring takes StateBundle's component functions in order, so the names here must
    // match that order: state, effects, dispatch.
    val (state, effects, dispatch) = bundle

    // Keyed on Unit, so this runs once while the screen stays in composition. The load is
    // dispatched before collecting, because collect suspends for as long as the effect flow runs.
    LaunchedEffect(Unit) {
        dispatch(ConnectAction.OnLoadAction)

        effects
            .collect {
                when (it) {
                    // Only the success effect is handled, and it hands control to the caller
                    // through onConnectSuccess.
                    ConnectSuccessAction.OnConnectSuccessAction -> onConnectSuccess()
                }
            }
    }

    val apiErrorState = useErrorState(viewModel.error)

    // This is true for the progress cover and for every error cover, and false only when no dialog
    // is showing.
    val showBackPressHandler = state.cover != ConnectDialogState.NothingDialogState

    // While enabled, the empty handler consumes system back, so back cannot leave the screen
    // during progress or an error dialog. When disabled, back goes to other handlers.
    BackHandler(showBackPressHandler) {
        // do nothing
    }

    // The content is always composed, and the cover branch below is added after it. The click
    // lambda captures seltaNoNumber, so each connect action carries the number the screen was
    // opened with.
    ElriMexContent(
        state = state,
        onBackPressed = onTopAppBarBackPressed,
        onConnectClick = {
            dispatch(ConnectAction.OnConnectButtonClickAction(seltaNoNumber))
        }
    )

    when (state.cover) {
        ConnectDialogState.NothingDialogState -> {
            // do nothing
        }
        ConnectDialogState.ProgressDialogState -> {
            // An empty string is passed as the progress screen's only argument.
            CodeProgressScreen("")
        }
        // This is for a failed load: retry dispatches the load action again, while cancel or
        // dismissing from outside calls finish and leaves the screen.
        ConnectDialogState.LoadNetworkErrorDialogState -> {
            showResourceDialog(
                onDismissRequest = finish,
                title = StringRes.ID_service_network_error_dialog_title,
                text = StringRes.ID_service_network_error_dialog_description,
                confirmButton = StringRes.ID_service_network_error_dialog_retry_button,
                onConfirmButtonClick = { dispatch(ConnectAction.OnLoadAction) },
                dismissButton = StringRes.ID_service_network_error_dialog_cancel_button,
                onDismissButtonClick = finish
            )
        }
        ConnectDialogState.ConnectNetworkErrorDialogState -> {
            // This is for a failed connect: every dismissal path dispatches OnDismissDialogAction,
            // so the user stays on the screen and can press connect again.
            showResourceTextDialog(
                onDismissRequest = { dispatch(ConnectAction.OnDismissDialogAction) },
                title = StringRes.ID_service_network_error_dialog_title,
                text = StringRes.ID_service_network_error_dialog_description,
                confirmButton = StringRes.ID_service_network_error_dialog_close_button,
                onConfirmButtonClick = { dispatch(ConnectAction.OnDismissDialogAction) },
                onDismissButtonClick = { dispatch(ConnectAction.OnDismissDialogAction) }
            )
        }
        is ConnectDialogState.AquosErrorDialogState -> {
            // The is-branch lets this read aquosError from the cover. Closing the dialog always
            // calls finish.
            ErrorDialog(state.cover.aquosError) {
                finish()
            }
        }
    }

    // This dialog is driven by the API error state, separately from the cover, and both of its
    // callbacks end the screen through finish.
    ShowApiErrorDialog(apiErrorState, viewModel.error, finish, finish)
}

@Composable
fun ElriMexContent(
    state: ConnectState,
    onBackPressed: () -> Unit,
    onConnectClick: () -> Unit
) {
    Scaffold(
        topBar = {
            CodeTopAppBar(
                true,
                title = stringResource(StringRes.ID_aquos_connect_top_bar_title),
                onNavigationClick = onBackPressed,
            )
        }
    ) { innerPadding ->
        val scrollState = rememberScrollState()
        // Scaffold padding is applied before verticalScroll, so the scrolling column starts below
        // the top bar.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The checkbox flag lives only in this composition through remember, not in the view
            // model. It starts false each time the content enters composition, so the user must
            // tick it again after leaving and returning.
            var checked by remember { mutableStateOf(false) }

            Text(
                text = stringResource(id = StringRes.ID_aquos_connect_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                fontSize = 14.sp,
                color = ColorTokens.ink,
                textAlign = TextAlign.Start,
            )

            Text(
                text = stringResource(id = StringRes.ID_aquos_connect_description_bold),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )

            // The terms text comes from state, so it updates when the view model emits a new
            // state, for example after the load action.
            Text(
                text = state.termsOfService,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                fontSize = 14.sp,
                color = ColorTokens.ink,
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = ColorTokens.gray100,
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // Each change writes the new value into checked, which recomposes the button below
                // with the same value.
                CheckBoxLineItem(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(all = 4.dp),
                    enabled = true,
                    text = stringResource(StringRes.ID_aquos_connect_checkbox_label),
                    checked = checked,
                    onCheckedChange = {
                        checked = it
                    }
                )
            }

            // Enabled mirrors checked: while the box is unticked, onConnectClick cannot fire, and
            // after ticking, one tap dispatches the connect action.
            OrangeButton(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 16.dp,
                    end = 24.dp,
                    bottom = 12.dp
                ),
                label = stringResource(StringRes.ID_aquos_connect_button_text),
                enabled = checked,
                onClick = onConnectClick
            )
        }
    }
}
