/*
 * Shows a two-button alert after a receipt image is saved and reports the user's choice through
 * two callbacks.
 */
package app.receipt

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.showAlertDialog

/** Tells that the receipt image was saved: done, or take another. */
@Composable
fun GartaNiaSavedDialog(onDone: () -> Unit, onContinue: () -> Unit) {
    // A dismiss request and the continue button both run onContinue, so only the done button runs
    // onDone.
    showAlertDialog(
        onDismissRequest = onContinue,
        title = stringResource(R.string.receipt_saved_dialog_title),
        confirmButton = stringResource(R.string.receipt_saved_dialog_done),
        onConfirmButtonClick = onDone,
        dismissButton = stringResource(R.string.receipt_saved_dialog_continue),
        onDismissButtonClick = onContinue,
    )
}
