/*
 * Shows an alert built from the reward recovery failure string resources while unchallengeable is
 * true, and nothing otherwise.
 */
package app.ui.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@Composable
internal fun RewardUnchallengeableDialog(
    unchallengeable: Boolean,
    close: () -> Unit,
) {
    if (unchallengeable) {
        // Dismissing the dialog and pressing the next button both call close. The caller must set
        // unchallengeable to false there, or the dialog stays on screen.
        AlertDialog(
            onDismissRequest = { close() },
            confirmButton = {
                Button(onClick = { close() }) {
                    Text(stringResource(R.string.actionNext))
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.rewardRecoveryFailure_title),
                )
            },
            text = {
                Text(
                    text = stringResource(R.string.rewardRecoveryFailure_message),
                )
            },
        )
    }
}
