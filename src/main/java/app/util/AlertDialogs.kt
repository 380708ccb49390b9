package app.util

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds

/**
 * A dialog with a title, a message and an OK button that closes it. A null context shows nothing.
 */
fun Context?.showAlertDialog(@StringRes titleId: Int, message: String) {
    val context = this ?: return
    AlertDialog.Builder(context)
        .setTitle(titleId)
        .setMessage(message)
        .setPositiveButton(ResourceIds.dialogOk) { dialog, _ -> dialog.dismiss() }
        .create()
        .show()
}

/** As [showAlertDialog], with the message given by its string id. */
fun Context?.showAlertDialogById(@StringRes titleId: Int, @StringRes messageId: Int) {
    val context = this ?: return
    context.showAlertDialog(titleId, context.getString(messageId))
}
