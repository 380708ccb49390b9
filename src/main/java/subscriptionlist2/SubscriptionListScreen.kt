/*
 * A Compose screen driven by a subscriptionlist BaseViewModel. User taps become
 * SubscriptionListAction events, and the view model answers with state through LiveData and with
 * one-off navigation through a flow. The screen turns NavigateToAdd and NavigateToEdit into
 * launches of the edit activity, and that activity's OK result comes back as Load(updated = true).
 * The delete confirmation is driven only by state.showConfirmDelete, so the view model decides
 * when it opens and closes.
 */
package subscriptionlist2

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.subscriptionlist.listitem.SubscriptionListItem
import app.ui.compose.CodeTopAppBar
import jp.cyrinix.code.R
import jp.cyrinix.code.view.subscriptionedit.SubscriptionEditActivityAlias
import subscriptionlist.BaseViewModel
import subscriptionlist.SubscriptionListAction
import subscriptionlist.SubscriptionListNavigation

/**
 * The recurring expenses and incomes of the household book. Loads on first show, opens the editor
 * for a tapped entry or, from the top bar's add action, for a new one, and reloads when the editor
 * reports a change; onClose leaves the screen.
 */
@Composable
fun SubscriptionListScreen(viewModel: BaseViewModel, onClose: () -> Unit) {
    val context = LocalContext.current
    // Seeded with currentState, which falls back to createInitialState while the LiveData has no
    // value, so the first frame already has a non-null state.
    val state = viewModel.state.observeAsState(viewModel.currentState).value
    // Add and edit share this one launcher. Only RESULT_OK asks for a reload; a back press or a
    // cancel in the editor leaves the list as it is.
    val editLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onEvent(SubscriptionListAction.Load(updated = true))
        }
    }

    // Keyed on Unit, so the first load is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onEvent(SubscriptionListAction.Load(updated = false))
    }
    // Kept in its own effect because collect suspends for as long as the screen is composed, so
    // nothing placed after it in the same block would run.
    LaunchedEffect(Unit) {
        viewModel.navigation.collect { navigation ->
            when (navigation) {
                // NavigateToAdd opens a blank editor; NavigateToEdit passes the id and updateAll
                // carried by the event.
                SubscriptionListNavigation.NavigateToAdd -> editLauncher.launch(SubscriptionEditActivityAlias.newIntent(context))
                is SubscriptionListNavigation.NavigateToEdit -> editLauncher.launch(
                    SubscriptionEditActivityAlias.newIntentForUpdate(context, navigation.id, navigation.updateAll)
                )
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        CodeTopAppBar(
            title = stringResource(id = R.string.subscription_list_title),
            navigationDescription = stringResource(id = R.string.back),
            onNavigationClick = onClose,
            rightText = stringResource(id = R.string.subscription_add),
            rightTextAction = { viewModel.onEvent(SubscriptionListAction.Add) },
        )
        Box(modifier = Modifier.fillMaxSize()) {
            // Shown only once loading is over, so a list that is still being fetched is not
            // reported as empty.
            if (!state.hasProgress() && state.items.isEmpty()) {
                Text(
                    text = stringResource(id = R.string.subscription_list_empty),
                    modifier = Modifier.align(Alignment.Center).padding(16.dp),
                )
            }
            // The Box stacks the empty text, the list and the spinner in that order, so later
            // children draw on top.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Every row tap asks to edit with updateAll = true. showDivider is true only for
                // the row whose index equals lastIndex.
                itemsIndexed(state.items) { index, item ->
                    SubscriptionListItem(
                        item = item,
                        showDivider = index == state.items.lastIndex,
                        onClick = {
                            viewModel.onEvent(SubscriptionListAction.Edit(id = item.subscription.id, updateAll = true))
                        },
                    )
                }
            }
            // Drawn last, so the spinner sits over the list while hasProgress is true.
            if (state.hasProgress()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    // The confirm button sends Reload; the cancel button and taps outside the dialog both send
    // Dismiss.
    if (state.showConfirmDelete) {
        AlertDialog(
            onDismissRequest = { viewModel.onEvent(SubscriptionListAction.Dismiss) },
            title = { Text(text = stringResource(id = R.string.subscription_delete_title)) },
            confirmButton = {
                TextButton(onClick = { viewModel.onEvent(SubscriptionListAction.Reload) }) {
                    Text(text = stringResource(id = R.string.subscription_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onEvent(SubscriptionListAction.Dismiss) }) {
                    Text(text = stringResource(id = R.string.subscription_cancel))
                }
            },
        )
    }
}
