package app.ui.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import resources.AppStrings

/** A message dialog with a title, a message and one confirm button, all from resources. */
@Composable
fun CodeMessageDialog(
    onDismissRequest: () -> Unit,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes confirmButton: Int = AppStrings.confirm,
    onConfirm: () -> Unit,
) {
    showResourceTextDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = message,
        confirmButton = confirmButton,
        onConfirmButtonClick = onConfirm,
    )
}
