/*
 * Shows a composable dialog saying the camera is not ready, with a support message as its body.
 */
package camera

import androidx.compose.runtime.Composable
import app.ui.compose.showResourceTextDialog
import res.Strings

@Composable
fun CameraXSetupFailedDialog(
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: () -> Unit
) {
    // Both callbacks pass through unchanged, and this function holds no state of its own.
    showResourceTextDialog(
        onDismissRequest = onDismissRequest,
        title = Strings.camera_not_ready,
        text = Strings.camera_not_ready_support_msg,
        onConfirmButtonClick = onConfirmButtonClick,
    )
}
