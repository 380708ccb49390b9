package camera

import androidx.compose.runtime.Composable
import dialog.showResourceTextDialog
import res.Strings

@Composable
fun CameraXSetupFailedDialog(
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: () -> Unit
) {
    // Title and message are both fixed string resources, so this dialog takes no runtime text.
    showResourceTextDialog(
        onDismissRequest = onDismissRequest,
        titleResId = Strings.camera_not_ready,
        messageResId = Strings.camera_not_ready_support_msg,
        onConfirmButtonClick = onConfirmButtonClick,
    )
}
