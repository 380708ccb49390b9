/*
 * Shows a screen where the user types an account number and taps register to send it to the view
 * model. DorleTroV2Screen observes the view model's state, collects its one-off effects, and
 * passes events back through dispatch. DorleTroV2Content holds the typed number in its own local
 * state and hands it up only when register is tapped. The state's change field decides what the
 * screen adds on top: a loading overlay, a failure dialog, or back-press handling.
 */
package app.brilenor

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.movement.StateBundle
import app.pointexchange2.PointExchangeNumberTextField
import app.pointexchange2.SubTitleItem
import app.theme.compose.ColorTokens
import app.theme.SpacingTokens
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.OrangeButton
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.showResourceTextDialog
import app.viewmodel.error.ApiErrorState as ApiErrorDialogState
import app.viewmodel.error.useErrorState
import res.StringIds
import dorletro.BaseViewModel
import dorletro.DorleTroEffect
import dorletro.DorleTroEvent
import dorletro.DorleTroState
import dorletro.DorleTroState.StateChange

@Composable
fun DorleTroV2Screen(viewModel: BaseViewModel, onTopAppBarBackPressed: () -> Unit, finish: () -> Unit) {
    // The view model's initialState is the value used until the LiveData emits, so the first
    // composition already has a state to draw.
    val state by viewModel.state.observeAsState(viewModel.initialState)
    val bundle = StateBundle(state, viewModel.effects) { event: DorleTroEvent -> viewModel.dispatch(event) }
    val (stateValue: DorleTroState, effects, dispatch) = bundle
    // The Unit key starts this collection once, when the screen enters composition, and cancels it
    // when the screen leaves. It does not restart on recomposition.
    LaunchedEffect(Unit) {
        effects.collect { effect: DorleTroEffect ->
            when (effect) {
                DorleTroEffect.Finish -> finish()
            }
        }
    }
    val apiErrorState: ApiErrorDialogState = useErrorState(viewModel.errorHandler)
    // While change is anything other than Idle, this handler takes every back press. It only
    // dispatches OnBackClick when change is Closed, so in other non-idle states, such as Loading,
    // back does nothing. When change is Idle, the press goes on to the next back handler.
    BackHandler(enabled = stateValue.change != DorleTroState.StateChange.Idle) {
        if (stateValue.change is DorleTroState.Closed) {
            dispatch(DorleTroEvent.OnBackClick)
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        DorleTroV2Content(
            state = stateValue,
            onTopAppBarBackPressed = onTopAppBarBackPressed,
            onRegisterClick = { accountNumber ->
                dispatch(DorleTroEvent.OnRegisterClick(accountNumber))
            },
        )
        // The overlay is declared after the content inside the Box, so it draws over the form
        // while loading.
        if (stateValue.change == DorleTroState.StateChange.Loading) {
            CodeProgressScreen()
        }
    }
    // When the error handler reports an API error, dismissing the dialog or using its dismiss
    // action closes the screen. The failure dialog below instead sends OnBackClick to the view
    // model.
    ShowApiErrorDialog(
        nullableCodeError = apiErrorState,
        errorHandler = viewModel.errorHandler,
        onDismissRequest = {
            finish()
        },
        errorDialogDismissAction = {
            finish()
        },
    )
    // Dismissing and confirming both send OnBackClick, so the view model decides what state
    // follows the failure.
    if (stateValue.change is DorleTroState.StateChange.Failure) {
        showResourceTextDialog(
            onDismissRequest = {
                dispatch(DorleTroEvent.OnBackClick)
            },
            title = StringIds.errorDialogTitle,
            text = (stateValue.change as StateChange.Failure).let {
                // This when covers both reasons and has no else branch, so any new Reason value
                // needs its own message here.
                when(it.reason) {
                    StateChange.Failure.Reason.NETWORK -> StringIds.networkErrorMessage
                    StateChange.Failure.Reason.UNPROCESSABLE_ENTITY -> StringIds.unprocessableEntityMessage
                }
            },
            onConfirmButtonClick = {
                dispatch(DorleTroEvent.OnBackClick)
            },
        )
    }
}

@Composable
fun DorleTroV2Content(
    state: DorleTroState,
    onTopAppBarBackPressed: () -> Unit,
    onRegisterClick: (String) -> Unit,
) {
    // The inner Column applies the Scaffold's padding first, then a fixed 24dp by 16dp inset.
    Scaffold(
        topBar = {
                    CodeTopAppBar(
                        showNavigationIcon = true,
                        title = stringResource(id = StringIds.dorleTroTitle),
                        onNavigationClick = onTopAppBarBackPressed,
                    )
        },
        content = {
            val accountNumber = remember { mutableStateOf("") }
            val manager = LocalFocusManager.current
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
            ) {
                SubTitleItem(subTitle = stringResource(id = StringIds.dorleTroSubtitle))
                // The typed number lives in plain remember state, so it survives recomposition but
                // not a configuration change. The Done key only clears focus and does not submit.
                PointExchangeNumberTextField(
                    value = accountNumber.value,
                    onValueChange = { accountNumber.value = it },
                    keyboardActions = KeyboardActions(
                        onDone = {
                            manager.clearFocus()
                        },
                    ),
                )
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = stringResource(id = StringIds.dorleTroNote),
                    color = ColorTokens.red,
                    fontSize = 12.sp,
                )
                // The length must be exactly 16: with 15 or 17 characters the button stays
                // disabled. Focus is cleared before the current text is passed to onRegisterClick.
                OrangeButton(
                    modifier = Modifier.padding(top = 16.dp),
                    label = stringResource(id = StringIds.register),
                    // Only enabled once all 16 characters have been entered
                    enabled = accountNumber.value.length == 16,
                    onClick = {
                        manager.clearFocus()
                        onRegisterClick(accountNumber.value)
                    },
                )
            }
        },
    )
}
