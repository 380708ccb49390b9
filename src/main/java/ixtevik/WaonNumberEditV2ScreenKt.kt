/*
 * Renders a number-entry screen and binds it to a view model. WaonNumberEditV2Screen observes the
 * view model state and collects its effects once for navigation. It passes that state plus
 * callbacks into WaonNumberEditV2Content, which keeps the typed text locally and forwards it only
 * when Register is pressed. Around that content it layers a back handler, a loading overlay, an
 * API error dialog that finishes the screen, and an error dialog chosen by the status's error kind
 * whose buttons send CancelClick back to the view model.
 */
package ixtevik

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.movement.StateBundle
import app.theme.compose.ColorTokens
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.OrangeButton
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.showResourceTextDialog
import app.pointexchange2.PointExchangeNumberTextField
import app.pointexchange2.SubTitleItem
import app.viewmodel.error.useErrorState
import app.viewmodel2.ScreenViewModel
import app.viewmodel2.WaonNumberEditAction
import app.viewmodel2.WaonNumberEditState
import res.DrawableIds
import res.StringIds

/**
 * Lays out the form inside a Scaffold whose top bar back icon calls onBackClick; the entered
 * number leaves this composable only through onRegisterClick.
 */
@Composable
fun WaonNumberEditV2Content(
    state: WaonNumberEditState,
    onBackClick: () -> Unit,
    onRegisterClick: (number: String) -> Unit
) {
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(id = StringIds.waonNumberEditTitle),
                onNavigationClick = onBackClick
            )
        }
    ) { padding ->
        var number by remember { mutableStateOf("") }
        // Shared by the keyboard Done action and the Register button, both of which clear focus to
        // hide the keyboard.
        val focusManager = LocalFocusManager.current

        // Scaffold padding comes first so the form sits below the top bar, then a 16dp inset;
        // verticalScroll is last so the form, notices and guide box scroll when they are taller
        // than the screen.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            SubTitleItem(
                modifier = Modifier.padding(horizontal = 8.dp),
                subTitle = stringResource(id = StringIds.waonNumberInputLabel)
            )

            // The text lives in the number state remembered just above, not in
            // WaonNumberEditState, so the view model sees the value only when Register is pressed.
            PointExchangeNumberTextField(
                value = number,
                onValueChange = { number = it },
                modifier = Modifier.padding(horizontal = 8.dp),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )

            OrangeButton(
                modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                label = stringResource(id = StringIds.registerButton),
                enabled = number.length == 16,
                onClick = {
                    focusManager.clearFocus()
                    onRegisterClick(number)
                }
            )

            // A bold red notice, then a plainer red note and a small reference image, all kept
            // outside the guide box below.
            Text(
                text = stringResource(id = StringIds.numberNotice),
                modifier = Modifier
                    .padding(start = 8.dp, top = 24.dp, end = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = ColorTokens.red,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = stringResource(id = StringIds.numberNote),
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = ColorTokens.red,
                fontSize = 12.sp
            )

            Image(
                painter = painterResource(id = DrawableIds.numberNoteImage),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp, top = 16.dp)
                    .width(75.dp)
                    .height(47.dp)
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(28.dp)
            )

            // The background is applied before the padding, so the rounded orange fill spans the
            // inner padding around the guide title, description and image.
            Column(
                modifier = Modifier
                    .background(ColorTokens.orangeLight, RoundedCornerShape(8.dp))
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = StringIds.numberGuideTitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = ColorTokens.ink,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(id = StringIds.numberGuideDescription),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = ColorTokens.ink,
                    fontSize = 12.sp
                )
                Image(
                    painter = painterResource(id = DrawableIds.numberGuideImage),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .width(105.dp)
                        .height(79.dp)
                )
            }
        }
    }
}

@Composable
fun WaonNumberEditV2Screen(
    viewModel: ScreenViewModel,
    onTopAppBarBackPressed: () -> Unit,
    finish: () -> Unit
) {
    // Seeded with getCurrentState() so the first frame already has a state before the LiveData
    // delivers a value; each later value recomposes this screen.
    val stateFlow by viewModel.state.observeAsState(viewModel.getCurrentState())
    val stateBundle = StateBundle(
        state = stateFlow,
        events = viewModel.getEffects(),
        sendEvent = viewModel::sendEvent
    )
    // Destructured into the state snapshot, the effect stream and the action sender that
    // everything below uses.
    val (state, events, onEvent) = stateBundle
    val onFinish = finish

    // handles navigation effects
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves; a NavigateBack effect calls finish.
        events.collect(StateCollector(onFinish))
    }

    // apiError is derived from viewModel.effects(); the same source is handed to
    // ShowApiErrorDialog as its error handler below.
    val apiError = useErrorState(viewModel.effects())

    // Enabled only when the status is not Idle, so in Idle the system back goes to the next
    // handler. In a Cancelable status back sends CancelClick; any other non-Idle status swallows
    // back with no action.
    BackHandler(enabled = state.status != WaonNumberEditState.Status.Idle) {
        when (state.status) {
            is WaonNumberEditState.Cancelable -> onEvent(WaonNumberEditAction.CancelClick)
            else -> {}
        }
    }
    // The top bar arrow bypasses the BackHandler and calls onTopAppBarBackPressed whatever the
    // status is.
    WaonNumberEditV2Content(
        state,
        onBackClick = {
            onTopAppBarBackPressed()
        },
        onRegisterClick = { number ->
            onEvent(WaonNumberEditAction.OnRegisterClick(number))
        }
    )
    // Composed after the content, so the progress screen draws over it while the status is
    // Loading.
    if (state.status == WaonNumberEditState.Status.Loading) {
        CodeProgressScreen()
    }
    // Both dismissing and confirming an API error finish the screen, unlike the status error
    // dialog below, which only sends CancelClick.
    ShowApiErrorDialog(
        nullableCodeError = apiError,
        errorHandler = viewModel.effects(),
        onDismissRequest = {
            onFinish()
        },
        errorDialogDismissAction = {
            onFinish()
        }
    )
    when (val status = state.status) {
        is WaonNumberEditState.Status.Error -> {
            // Each of the four error kinds maps to its own message resource; for example NETWORK
            // shows errorNetwork under the shared errorDialogTitle.
            val message = when (status.kind) {
                WaonNumberEditState.Status.Error.Kind.INCORRECT -> StringIds.errorIncorrect
                WaonNumberEditState.Status.Error.Kind.JMB -> StringIds.errorJmb
                WaonNumberEditState.Status.Error.Kind.UNPROCESSABLE_ENTITY -> StringIds.errorUnprocessableEntity
                WaonNumberEditState.Status.Error.Kind.NETWORK -> StringIds.errorNetwork
            }
            // Shown on every composition while the status stays Error; dismiss and confirm both
            // send CancelClick instead of closing the dialog locally.
            showResourceTextDialog(
                onDismissRequest = { onEvent(WaonNumberEditAction.CancelClick) },
                title = StringIds.errorDialogTitle,
                text = message,
                onConfirmButtonClick = { onEvent(WaonNumberEditAction.CancelClick) }
            )
        }
        else -> {}
    }
}
