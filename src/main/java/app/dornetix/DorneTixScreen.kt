/*
 * Builds a screen where the user types an eight-digit number to register it, or taps a help label
 * instead. DorneTixScreen reads state from the view model, wraps viewModel.sendEvent in a dispatch
 * lambda, and collects the view model's effects through EventCollector, which forwards them to the
 * caller's callbacks. DorneTixContent holds only the text being typed and reports label taps and
 * register clicks through onLabelClick and onSubmit. The outer function turns those callbacks into
 * DorneTixEvent values.
 */
package app.dornetix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import app.ui.compose.CodeTopAppBar
import app.ui.compose.NumberTextField
import app.ui.compose.OrangeButton
import app.viewmodel.state.DorneTixEvent
import app.viewmodel.state.InitialState
import app.viewmodel.state.StateViewModel
import resources.StringRes

/**
 * Lays out the top bar, heading, description, number field, help label and register button in one
 * column; every action goes out through the callbacks, so this function never touches the view
 * model.
 */
@Composable
fun DorneTixContent(
    seltaNoNumber: String,
    initialState: InitialState,
    onBack: () -> Unit,
    onLabelClick: () -> Unit,
    onSubmit: (String) -> Unit,
) {
    // The top bar always shows its navigation icon, and tapping it calls onBack.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(StringRes.dorneTixTitle),
                onNavigationClick = onBack,
            )
        },
    ) { paddingValue ->
        Column(
            modifier = Modifier
                .padding(paddingValue)
                .fillMaxWidth()
                .wrapContentSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on seltaNoNumber, so the typed text survives recreation but is reset whenever
            // a different initial number arrives.
            var number by rememberSaveable(seltaNoNumber) { mutableStateOf(seltaNoNumber) }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(top = 34.dp),
                text = stringResource(StringRes.dorneTixHeading),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(top = 22.dp),
                text = stringResource(StringRes.dorneTixDescription),
                color = ColorTokens.ink,
                fontSize = 12.sp,
            )
            // Each change replaces number, which re-evaluates the button's enabled check; the
            // field is given a cap of 8, the same length the button requires.
            NumberTextField(
                value = number,
                onValueChange = { number = it },
                placeholderText = stringResource(StringRes.dorneTixLabel),
                maxLength = 8,
            )
            // Clip comes before clickable so the press feedback stays inside the rounded shape,
            // and the padding after clickable sits inside the touch area, making the target 4dp
            // larger on each side than the text.
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 20.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onLabelClick() }
                    .padding(4.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(StringRes.dorneTixFailedToRegister),
                color = ColorTokens.blue,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )

            // CompositionLocals can only be read during composition, so the focus manager is
            // fetched here and captured by the onClick lambda.
            val focusManager = LocalFocusManager.current
            // Focus is cleared before onSubmit so the text field is no longer focused when the
            // register event is sent.
            OrangeButton(
                modifier = Modifier.padding(top = 20.dp),
                label = stringResource(StringRes.dorneTixRegister),
                // The number is only accepted once all 8 digits are entered
                enabled = number.length == 8,
                onClick = {
                    focusManager.clearFocus()
                    onSubmit(number)
                },
            )
        }
    }
}

/**
 * Connects DorneTixContent to StateViewModel: state flows down as a value, user actions go up as
 * DorneTixEvent, and one-off effects come back through the supplied navigation callbacks.
 */
@Composable
fun DorneTixScreen(
    initialSeltaNoNumber: String,
    viewModel: StateViewModel,
    onTopAppBarBackPressed: () -> Unit,
    openUrlByInternalBrowser: (String) -> Unit,
    callElriMex: (String) -> Unit,
) {
    // Seeding observeAsState with currentState gives the first frame a value before the LiveData
    // emits; reading value makes this function recompose on each change.
    val initialState = viewModel.state.observeAsState(viewModel.currentState).value
    // Keyed on viewModel, the same lambda instance is kept across recompositions and rebuilt only
    // when a different view model is passed.
    val dispatch = remember(viewModel) {
        { event: DorneTixEvent -> viewModel.sendEvent(event) }
    }
    val effects = viewModel.effects
    // Keyed on Unit, this coroutine starts once when the screen enters composition and collect
    // suspends until the screen leaves, which cancels it.
    LaunchedEffect(Unit) {
        effects.collect(EventCollector(callElriMex, openUrlByInternalBrowser))
    }

    // For example, typing 12345678 and pressing register dispatches OnRegisterClick("12345678").
    DorneTixContent(
        seltaNoNumber = initialSeltaNoNumber,
        initialState = initialState,
        onBack = onTopAppBarBackPressed,
        onLabelClick = {
            dispatch(DorneTixEvent.OnCaseOfFailedToRegisterClick)
        },
        onSubmit = { number ->
            dispatch(DorneTixEvent.OnRegisterClick(number))
        },
    )
}
