/*
 * Builds the external-services screen from two composables. ExternalServicesV2Screen reads the
 * view model's state, sends OnCreate once and turns one-shot effects into navigation callbacks.
 * ExternalServicesV2Content draws a top bar and one row per state item. Row clicks and dialog
 * buttons only send events back to the view model, so any visible change arrives through the
 * observed state. The SMS authentication dialog is shown whenever that state's flag is set.
 */
package app.externalservices2

import resources.AppStrings
import resources.Drawables
import externalservices.BaseViewModel
import externalservices.Event
import externalservices.ExternalServicesV2State
import externalservices.Item
import app.theme.SpacingTokens
import app.ui.compose.CodeTopAppBar
import app.ui.compose.showResourceDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.movement.StateBundle

/**
 * Stateful entry point that owns the view model link, while the launch callbacks stay with the
 * caller. Before the first state emission, currentState is what gets drawn.
 */
@Composable
fun ExternalServicesV2Screen(
    viewModel: BaseViewModel,
    onTopAppBarBackPressed: () -> Unit,
    callPointExchangeDPointActivity: () -> Unit,
    callPointExchangeWaonActivity: () -> Unit,
    callPointExchangePexActivity: () -> Unit,
    callObriRoActivity: () -> Unit,
    callSmsAuthenticationActivity: () -> Unit
) {
    // Observed state, one-shot effects and the event sink of the view model
    val (state, effect, sendEvent) = StateBundle(
        viewModel.state.observeAsState(viewModel.currentState).value,
        viewModel.effects,
        viewModel::sendEvent,
    )

    // Keyed on Unit, so it starts when the screen enters composition and is not restarted by
    // recomposition. Leaving composition cancels it, which also stops effect collection.
    LaunchedEffect(Unit) {
        // OnCreate is sent before collection begins. While the effect flow stays active, collect
        // suspends here, so any code placed after it in this block would not run.
        sendEvent(Event.OnCreate)
        effect.collect(
            EventCollector(
                onCallDPointExchange = callPointExchangeDPointActivity,
                onCallWaonExchange = callPointExchangeWaonActivity,
                onCallPexExchange = callPointExchangePexActivity,
                onCallAquosInfo = callObriRoActivity,
                onCallSmsAuthentication = callSmsAuthenticationActivity,
            )
        )
    }
    // The content gets only state and lambdas, and every row click is wrapped in a typed event.
    // The content never talks to the view model directly.
    ExternalServicesV2Content(
        state = state,
        onTopAppBarBackPressed = onTopAppBarBackPressed,
        onDAccountChanged = { sendEvent(Event.OnDAccountClick(it)) },
        onWaonChanged = { sendEvent(Event.OnWaonClick(it)) },
        onPexChanged = { sendEvent(Event.OnPexClick(it)) },
        onAquosClick = { sendEvent(Event.OnAquosClick) },
    )
    // The dialog stays on screen for as long as the state reports this flag as true. Both the
    // outside-dismiss and the negative button send OnDismissDialog.
    if (state.showSmsAuthenticationDialog) {
        // The first lambda handles dismiss requests. After that, each button label is followed by
        // its own click handler: positive sends OnAuthenticationClick, negative sends
        // OnDismissDialog.
        showResourceDialog(
            {sendEvent(Event.OnDismissDialog) },
            title = AppStrings.smsAuthenticationDialogTitle,
            text = AppStrings.smsAuthenticationDialogMessage,
            confirmButton = AppStrings.smsAuthenticationDialogPositive,
            { sendEvent(Event.OnAuthenticationClick) },
            dismissButton = AppStrings.dialogNegative,
            { sendEvent(Event.OnDismissDialog) }
        )
    }
}

/**
 * Stateless rendering of the given state, so it can be previewed or tested with any
 * ExternalServicesV2State.
 */
@Composable
fun ExternalServicesV2Content(
    state: ExternalServicesV2State,
    onTopAppBarBackPressed: () -> Unit,
    onDAccountChanged: (Boolean) -> Unit,
    onWaonChanged: (Boolean) -> Unit,
    onPexChanged: (Boolean) -> Unit,
    onAquosClick: () -> Unit,
) {
    // The Scaffold passes its inner padding to the Column, which keeps the rows clear of the top
    // bar.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                true,
                title = stringResource(id = AppStrings.externalServicesTitle),
                elevation = SpacingTokens.SmallSpacing,
                onNavigationClick = onTopAppBarBackPressed,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow the order of state.items. An empty list leaves only the top bar, and a
            // repeated item type draws a repeated row.
            state.items.forEach { item ->
                when (item) {
                    is Item.DAccountItem -> {
                        // The click sends state.isSmsAuthenticated, not item.registered, so the
                        // event carries the screen-wide authentication status. This row gets 16.dp
                        // of padding; Waon and Pex get 8.dp.
                        ConnectionListItem(
                            icon = Drawables.dAccountIcon,
                            title = AppStrings.dAccount,
                            isConnected = item.registered,
                            paddingValues = PaddingValues(16.dp),
                            onClick = { onDAccountChanged(state.isSmsAuthenticated) }
                        )
                    }
                    is Item.WaonItem -> {
                        ConnectionListItem(
                            icon = Drawables.waonIcon,
                            title = AppStrings.waon,
                            isConnected = item.registered,
                            paddingValues = PaddingValues(8.dp),
                            onClick = { onWaonChanged(state.isSmsAuthenticated) }
                        )
                    }
                    is Item.PexItem -> {
                        ConnectionListItem(
                            icon = Drawables.pexIcon,
                            title = AppStrings.pex,
                            isConnected = item.registered,
                            paddingValues = PaddingValues(8.dp),
                            onClick = { onPexChanged(state.isSmsAuthenticated) }
                        )
                    }
                    is Item.AquosItem -> {
                        // This row sends an event without a boolean and leaves paddingValues at
                        // ConnectionListItem's default.
                        ConnectionListItem(
                            icon = Drawables.aquosIcon,
                            title = AppStrings.aquos,
                            isConnected = item.registered,
                            onClick = onAquosClick
                        )
                    }
                }
            }
        }
    }
}
