/*
 * Shows a terms-of-service screen driven by a view model. TeltaRoScreen observes the view model's
 * state and forwards user actions to it as UiEvent values. It closes the screen through finish
 * when the view model emits DialogAction.Close or when certain dialogs are dismissed.
 * TeltaRoContent renders the scrollable terms text with agree and disagree controls and only
 * reports clicks upward. The state's cover field picks at most one overlay, either a progress
 * indicator or one of several dialogs, composed after the content; OnLoad is sent once on first
 * composition and resent by the load-error dialog to retry.
 */
package app.compose

import teltaro.BaseViewModel as TeltaRoViewModel
import teltaro.DialogAction
import teltaro.TermsState
import teltaro.TermsState.TermsCover
import teltaro.UiEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.compose.CodeProgressScreen
import app.ui.compose.OrangeButton
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.safeClickable
import app.ui.compose.showResourceDialog
import app.ui.compose.showResourceTextDialog
import app.ui.error.ErrorDialog
import app.viewmodel.error.useErrorState
import app.theme.compose.ColorTokens

@Composable
fun TeltaRoScreen(viewModel: TeltaRoViewModel, finish: () -> Unit) {
    // Starts from viewModel.currentState(), so the first frame has a state before the observed
    // stream delivers one; each later value recomposes the screen.
    val state by viewModel.getState().observeAsState(initial = viewModel.currentState())
    // Remembered per viewModel instance, so every callback below shares one lambda across
    // recompositions and a new one is built only if the viewModel changes.
    val dispatch = remember(viewModel) {
        { event: UiEvent -> viewModel.onEvent(event) }
    }

    // Keyed on Unit, so this runs once while the screen stays in composition and is not restarted
    // by recomposition; OnLoad is sent before effect collection begins.
    LaunchedEffect(key1 = Unit) {
        dispatch(UiEvent.OnLoad)
        // collect suspends for as long as the effect runs, so effects keep being handled until the
        // screen leaves composition; Close is the only action handled here.
        viewModel.observeEffects().collect { action ->
            when (action) {
                is DialogAction.Close -> finish()
            }
        }
    }

    // Error state is read from the same errorHelper that ShowApiErrorDialog receives below, so
    // both work from one source.
    val errorState = useErrorState(viewModel.errorHelper)
    // Back presses are consumed and ignored on this screen
    BackHandler { }

    TeltaRoContent(
        state,
        onAgree = { dispatch(UiEvent.OnAgreeClick) },
        onDisagree = { dispatch(UiEvent.OnDisagreeClick) }
    )

    // Both callbacks call finish, so an API error dialog ends the screen whichever way it is
    // closed.
    ShowApiErrorDialog(
        errorState,
        viewModel.errorHelper,
        { finish() },
        { finish() }
    )

    // Only one cover shows at a time, and NoCover adds nothing over the content.
    when (val cover = state.cover) {
        is TermsCover.NoCover -> Unit
        is TermsCover.ProgressCover -> CodeProgressScreen()
        is TermsCover.LoadNetworkErrorDialog -> {
            // On a load failure, confirming retries by sending OnLoad again, while both the
            // dismiss request and the cancel button finish the screen.
            showResourceDialog(
                onDismissRequest = { finish() },
                title = R.string.no_network_at_running_dialog_title,
                text = R.string.no_network_at_running_dialog_text,
                confirmButton = R.string.tv_terms_network_reconnect_button,
                onConfirmButtonClick = {
                    dispatch(UiEvent.OnLoad)
                },
                dismissButton = R.string.dialog_cancel_button,
                onDismissButtonClick = { finish() },
            )
        }
        is TermsCover.ConfirmUnregisterDialog -> {
            // Here dismissing does not finish the screen but sends OnDialogDismiss to the view
            // model, and the confirm button sends OnConfirmUnregisterDialogPositiveClick; what
            // follows is decided by the view model.
            showResourceDialog(
                { dispatch(UiEvent.OnDialogDismiss) },
                R.string.exit_check_dialog_title,
                R.string.exit_check_dialog_text,
                R.string.exit_check_dialog_not_want_exit_button,
                { dispatch(UiEvent.OnConfirmUnregisterDialogPositiveClick) },
                R.string.dialog_cancel_button,
                { dispatch(UiEvent.OnDialogDismiss) }
            )
        }
        is TermsCover.NetworkErrorDialog -> {
            // This network dialog has only a confirm button, and confirm and dismiss both send
            // OnDialogDismiss, so the screen stays open, unlike the load-error dialog above.
            showResourceTextDialog(
                { dispatch(UiEvent.OnDialogDismiss) },
                R.string.no_network_at_running_dialog_title,
                R.string.no_network_at_running_dialog_text,
                onConfirmButtonClick = { dispatch(UiEvent.OnDialogDismiss) }
            )
        }
        is TermsCover.ErrorDialog -> ErrorDialog(type = cover.type, onDismiss = { finish() })
    }
}

/**
 * Stateless: reads only termsOfService from terms and ignores cover, which the caller handles, and
 * passes clicks to the two callbacks.
 */
@Composable
private fun TeltaRoContent(
    terms: TermsState,
    onAgree: () -> Unit,
    onDisagree: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.tv_terms_title)) }
            )
        }
    ) {
        // Scroll position is remembered across recompositions; padding(it) applies the Scaffold's
        // inner padding so content starts below the top bar.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .padding(it)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.tv_terms_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = ColorTokens.ink,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
            Text(
                text = stringResource(id = R.string.tv_terms_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
            // Body text comes from the state, so it updates whenever the view model publishes new
            // terms.
            Text(
                text = terms.termsOfService,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                color = ColorTokens.ink,
                fontSize = 14.sp
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = ColorTokens.gray100
            )
            Text(
                text = stringResource(id = R.string.tv_terms_caution),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                color = ColorTokens.ink,
                fontSize = 12.sp,
                textAlign = TextAlign.Start
            )
            // Enabled is fixed to true, so agreeing is never blocked by anything in this state.
            OrangeButton(
                modifier = Modifier.padding(horizontal = 24.dp),
                label = stringResource(id = R.string.tv_terms_accept),
                enabled = true,
                onClick = onAgree
            )
            // The reject control is a clickable Box rather than a button; clipping before
            // safeClickable keeps the click feedback within the 8 dp rounded corners.
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 12.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .safeClickable(
                        onClick = { onDisagree() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.tv_terms_reject),
                    color = ColorTokens.orange,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
