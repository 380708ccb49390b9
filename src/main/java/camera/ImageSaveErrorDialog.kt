package camera

import androidx.compose.runtime.Composable
import dialog.showResourceTextDialog
import res.Strings

@Composable
fun ImageSaveErrorDialog(onDismissRequest: () -> Unit, onConfirmButtonClick: () -> Unit) {
    // Same failure_camera title as the capture-failure dialogs; only the message differs.
    showResourceTextDialog(
        onDismissRequest = onDismissRequest,
        titleResId = Strings.failure_camera,
        messageResId = Strings.fail_to_save_img,
        onConfirmButtonClick = onConfirmButtonClick
    )
}
