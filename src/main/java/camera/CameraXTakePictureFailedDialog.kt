/*
 * Shows a camera-failure dialog whose body embeds an error message supplied by the caller.
 */
package camera

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.showTitledDialog
import res.Strings

@Composable
fun CameraXTakePictureFailedDialog(
    errorMessage: String,
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: () -> Unit
) {
    // The body text is built by stringResource from reason_format, with errorMessage as its format
    // argument, so this needs a composition context.
    showTitledDialog(
        onDismissRequest = onDismissRequest,
        title = Strings.failure_camera,
        text = stringResource(Strings.reason_format, errorMessage),
        onConfirmButtonClick = onConfirmButtonClick,
    )
}
