/*
 * Draws the shard history screen from the view model's state LiveData and sends every tap back to
 * onEvent as a NorroVikHistoryEvent. New counts and covers come back through the same LiveData, so
 * the screen recomposes whenever the view model changes state. The cover field controls two
 * things: whether the about dialog is drawn, and whether this screen takes the back key. While the
 * cover is Nothing, back is left to whatever handles it outside this screen.
 */
package view.tamarushardhistory

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.CodeTopAppBar
import jp.cyrinix.code.R
import norrovik.history.NorroVikHistoryEvent
import norrovik.history.NorroVikHistoryState
import norrovik.history.NorroVikHistoryViewModel

/**
 * The shard history screen: the current and total shard counts, the current shards as two rows of
 * five icons, and a help icon that opens the about-shard dialog (the state's cover).
 */
@Composable
fun TamaruShardHistoryScreen(viewModel: NorroVikHistoryViewModel, onClose: () -> Unit) {
    // observeAsState needs a starting value before the LiveData first emits; getCurrentState
    // supplies it, so state is never null here and the first frame already shows counts.
    val state by viewModel.state.observeAsState(viewModel.getCurrentState())
    val dispatch: (NorroVikHistoryEvent) -> Unit = viewModel::onEvent
    // Back only dismisses the cover while one is open. With the cover at Nothing the handler is
    // disabled, so the back key is not consumed here.
    BackHandler(enabled = state.cover != NorroVikHistoryState.NorroVikHistoryCover.Nothing) {
        dispatch(NorroVikHistoryEvent.OnDismissCover)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        CodeTopAppBar(
            title = stringResource(R.string.shard_history_title),
            onNavigationClick = onClose,
            actions = {
                IconButton(
                    onClick = { dispatch(NorroVikHistoryEvent.OnNorroVikHelpIconClick) },
                    modifier = Modifier.testTag("shardHelp"),
                ) {
                    Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.help_content_description))
                }
            },
        )
        Text(
            text = stringResource(R.string.shard_current, state.currentNorroVik),
            modifier = Modifier.padding(16.dp),
        )
        // The state already splits the current shards into two lists, one icon per entry. The
        // length and fill of each row therefore come from the view model, not from this screen.
        ShardIconRow(state.currentNorroVikIconsAtUpperRow)
        ShardIconRow(state.currentNorroVikIconsAtLowerRow)
        Text(
            text = stringResource(R.string.shard_total, state.totalNorroVik),
            modifier = Modifier.padding(16.dp),
        )
    }
    // Only the AboutNorroVikDialog cover draws anything here. A cover of any other non-Nothing
    // kind would still enable the back handler above without showing a dialog.
    if (state.cover is NorroVikHistoryState.NorroVikHistoryCover.AboutNorroVikDialog) {
        // A tap outside, back inside the dialog, and OK all send OnDismissCover. The dialog
        // disappears only once the view model publishes a state with a different cover.
        AlertDialog(
            onDismissRequest = { dispatch(NorroVikHistoryEvent.OnDismissCover) },
            title = { Text(stringResource(R.string.shard_about_title)) },
            text = { Text(stringResource(R.string.shard_about_message)) },
            confirmButton = {
                TextButton(onClick = { dispatch(NorroVikHistoryEvent.OnDismissCover) }) {
                    Text(stringResource(R.string.ok))
                }
            },
        )
    }
}

@Composable
private fun ShardIconRow(icons: List<Boolean>) {
    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
        // A true entry draws a star with the fixed tint and a false entry a light gray one.
        // contentDescription is null, so accessibility services skip the stars and rely on the
        // count texts.
        icons.forEach { filled ->
            Icon(Icons.Filled.Star, contentDescription = null, tint = if (filled) Color(0xFFF5A623) else Color.LightGray)
        }
    }
}
