/*
 * Draws the server-busy screen with Compose and connects it to ServerBusyV2ViewModel.
 * ServerBusyV2Screen observes the view model's state and sends Event.OnCreate once. It then
 * collects the view model's effects through EventCollector and passes three click handlers into
 * the stateless ServerBusyV2Content. Each click handler only forwards one fixed Event to the view
 * model, so the view model decides the outcome of every click and returns it as state or effect.
 * The same isButtonEnabled flag enables the orange button and decides whether back finishes the
 * screen.
 */
package app.serverbusy

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.compose.CodeEndListItem
import app.ui.compose.OrangeButton
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.lazylist.CodePagingState
import veltevan.Event
import veltevan.ServerBusyV2State
import veltevan.ServerBusyV2ViewModel

/**
 * Renders state only and reports clicks through the three callbacks, so it can be shown with any
 * state, such as one from a preview view model. Content is laid out top to bottom and scrolls
 * vertically, inside the padding the Scaffold reserves for the top bar.
 */
@Composable
fun ServerBusyV2Content(
    state: ServerBusyV2State,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    onOrangeClick: () -> Unit
) {
    Scaffold(
        topBar = TOP_BAR,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image reuses the busy message as its content description, so screen readers
                // announce the same text that is shown below it.
                Image(
                    painter = painterResource(id = R.drawable.server_busy),
                    contentDescription = stringResource(id = R.string.server_busy_message),
                    modifier = Modifier.width(133.dp).height(94.dp)
                )
                Text(
                    text = stringResource(id = R.string.server_busy_message),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                        .fillMaxWidth()
                        .wrapContentSize(),
                    color = ColorTokens.gray800,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Button(
                    onClick = onConfirmClick,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                        .wrapContentSize(),
                    content = TEXT_CONFIRMATION
                )
                Button(
                    onClick = onDismissClick,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                        .wrapContentSize(),
                    content = TEXT_CANCEL
                )
                // The progress indicator and text appear only while showProgress is true. The text
                // is the progress string with state.suffix appended directly, so a suffix of "..."
                // yields the string followed by "...".
                if (state.showProgress) {
                    CodeEndListItem(CodePagingState.PROGRESS)
                    Text(
                        text = "${stringResource(id = R.string.server_busy_progress)}${state.suffix}",
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = ColorTokens.gray800,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // The button is disabled whenever isButtonEnabled is false, which is the same
                // condition under which back is ignored.
                OrangeButton(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    label = stringResource(R.string.server_busy_orange),
                    enabled = state.isButtonEnabled,
                    onClick = onOrangeClick
                )
                Spacer(Modifier.height(16.dp))
            }
        }
    )
}

@Composable
fun ServerBusyV2Screen(
    viewModel: ServerBusyV2ViewModel,
    openUrlByBrowserApp: (String) -> Unit,
    openUrlByInternalBrowser: (String) -> Unit,
    finish: () -> Unit
) {
    // Starting from currentState gives a non-null value on the first composition, before the
    // LiveData delivers.
    val state = viewModel.state.observeAsState(initial = viewModel.currentState)
    val onEvent = { event: Event -> viewModel.onEvent(event) }
    val effects = viewModel.effect
    // Keyed on Unit, this runs once while the screen stays in composition. OnCreate is sent first,
    // then collect suspends until the effect flow completes or the composable leaves composition
    // and the coroutine is cancelled.
    LaunchedEffect(Unit) {
        onEvent(Event.OnCreate)
        effects.collect(EventCollector(openUrlByInternalBrowser, finish))
    }
    // Back only closes the screen while the button is enabled.
    BackHandler(enabled = true) {
        // The handler is always enabled, so while the button is disabled a back press is consumed
        // and does nothing.
        if (state.value.isButtonEnabled) {
            finish()
        }
    }
    // Confirm sends OnSeeServiceFailureClicked, dismiss sends OnSeeAboutCodeClicked and the orange
    // button sends OnReturnClicked.
    ServerBusyV2Content(
        state.value,
        { onOpenInBrowserApp(onEvent) },
        { onOpenInternalBrowser(onEvent) },
        { onFinish(onEvent) }
    )
}

/**
 * Top-level lambdas are created once, so every recomposition passes the same instances to Scaffold
 * and Button.
 */
private val TOP_BAR: @Composable () -> Unit = {
    TopAppBar(
        title = { Text(text = stringResource(R.string.server_busy_title)) }
    )
}

private val TEXT_CONFIRMATION: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.server_busy_button_positive),
        color = ColorTokens.gray800,
        fontSize = 14.sp
    )
}

private val TEXT_CANCEL: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.server_busy_button_negative),
        color = ColorTokens.gray800,
        fontSize = 14.sp
    )
}

private fun onOpenInBrowserApp(onEvent: (Event) -> Unit) {
    onEvent(Event.OnSeeServiceFailureClicked)
}

private fun onOpenInternalBrowser(onEvent: (Event) -> Unit) {
    onEvent(Event.OnSeeAboutCodeClicked)
}

private fun onFinish(onEvent: (Event) -> Unit) {
    onEvent(Event.OnReturnClicked)
}
