package app.ui.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A dialog with a title, a message, a confirm and a dismiss button, all from resources. */
@Composable
fun CodeConfirmDialog(
    onDismissRequest: () -> Unit,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes confirmButton: Int,
    onConfirm: () -> Unit,
    @StringRes dismissButton: Int,
    onDismiss: () -> Unit,
) {
    showResourceTextDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = message,
        confirmButton = confirmButton,
        onConfirmButtonClick = onConfirm,
        dismissButton = stringResource(dismissButton),
        onDismissButtonClick = onDismiss,
    )
}
