/*
 * Shows a camera-failure dialog saying the image could not be saved.
 */
package camera

import androidx.compose.runtime.Composable
import app.ui.compose.showResourceTextDialog
import res.Strings

@Composable
fun ImageSaveErrorDialog(onDismissRequest: () -> Unit, onConfirmButtonClick: () -> Unit) {
    // It keeps no state and forwards the caller's callbacks unchanged.
    showResourceTextDialog(
        onDismissRequest = onDismissRequest,
        title = Strings.failure_camera,
        text = Strings.fail_to_save_img,
        onConfirmButtonClick = onConfirmButtonClick
    )
}
