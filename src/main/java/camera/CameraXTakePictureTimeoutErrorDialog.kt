package camera

import androidx.compose.runtime.Composable
import dialog.showResourceTextDialog
import res.Strings

@Composable
fun CameraXTakePictureTimeoutErrorDialog(
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: () -> Unit
) {
    // Uses the same failure_camera title as other capture failures; only the timeout message
    // differs.
    showResourceTextDialog(
        onDismissRequest = onDismissRequest,
        titleResId = Strings.failure_camera,
        messageResId = Strings.timeout_no_barcode,
        onConfirmButtonClick = onConfirmButtonClick,
    )
}
