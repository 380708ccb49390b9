/*
 * Maps each AquosErrorType to its message string and shows it in a Material AlertDialog with one
 * close button and no title.
 */
package app.ui.error

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.cyrinix.code.R

/**
 * Dialog for an error reported by the partner-TV service; both the button and dismissal call
 * [onDismiss].
 */
@Composable
fun ErrorDialog(type: AquosErrorType, onDismiss: () -> Unit) {
    // The when covers every enum value with no else branch. Adding an error type therefore fails
    // to compile until it gets a message here.
    val message = when (type) {
        AquosErrorType.REGISTERED_USER -> R.string.aquos_error_registered_user
        AquosErrorType.UNREGISTERED_USER -> R.string.aquos_error_unregistered_user
        AquosErrorType.INVALID_NUMBER -> R.string.aquos_error_invalid_number
        AquosErrorType.DUPLICATED_NUMBER -> R.string.aquos_error_duplicated_number
        AquosErrorType.SERVER -> R.string.aquos_error_server
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text = stringResource(id = message)) },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(id = R.string.aquos_error_close)) }
        }
    )
}
