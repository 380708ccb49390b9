/*
 * Shows camera-permission alert dialogs, each with a title, a message and an OK button whose
 * handler does nothing. The caller's onDismiss callback runs whenever a dialog closes, so the
 * caller learns of closing without handling the button itself.
 */
package app.common.result

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.res.values.TextIds

class CameraPermissionDialogs{
    fun showInfoDialog(context: Context, onDismiss: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(TextIds.dialogTitle)
            .setMessage(TextIds.infoMessage)
            .setOnDismissListener { onDismiss() }
            .setPositiveButton(TextIds.okButton) { _, _ -> }
            .show()
    }

    fun showConfirmDialog(context: Context, onDismiss: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(TextIds.dialogTitle)
            .setMessage(TextIds.confirmMessage)
            .setOnDismissListener { onDismiss() }
            .setPositiveButton(TextIds.okButton) { _, _ -> }
            .show()
    }

    /**
     * Unlike the other dialogs this one is not cancelable, so back press and outside taps leave it
     * open and onDismiss fires only after OK or a programmatic dismiss.
     */
    fun showDialogWithCancel(context: Context, onDismiss: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(TextIds.cancelDialogTitle)
            .setMessage(TextIds.cancelDialogMessage)
            .setCancelable(false)
            .setPositiveButton(TextIds.okButton) { _, _ -> }
            .setOnDismissListener { onDismiss() }
            .create()
            .show()
    }

    fun showCameraXDialog(context: Context, cameraXMessage: String, onDismiss: () -> Unit) {
        // The prefix resource text, a line break, then the caller's message; e.g. prefix "Camera
        // error" and message "busy" show as two lines, "Camera error" then "busy".
        val alertMessage = ContextCompat.getString(context, TextIds.cameraXMessagePrefix) + "\n" + cameraXMessage

        AlertDialog.Builder(context)
            .setTitle(TextIds.dialogTitle)
            .setMessage(alertMessage)
            .setOnDismissListener { onDismiss() }
            .setPositiveButton(TextIds.okButton) { _, _ -> }
            .show()
    }
}
