/*
 * Shows a camera-failure dialog whose body is the timeout_no_barcode text.
 */
package camera

import androidx.compose.runtime.Composable
import app.ui.compose.showResourceTextDialog
import res.Strings

@Composable
fun CameraXTakePictureTimeoutErrorDialog(
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: () -> Unit
) {
    // The two callbacks are forwarded as given, and the function keeps no state.
    showResourceTextDialog(
        onDismissRequest = onDismissRequest,
        title = Strings.failure_camera,
        text = Strings.timeout_no_barcode,
        onConfirmButtonClick = onConfirmButtonClick,
    )
}
