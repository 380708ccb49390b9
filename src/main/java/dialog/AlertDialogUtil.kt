/*
 * Shows an AlertDialog in one call and returns it, so the caller can dismiss it later.
 */
package dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A one-button dialog from string resources; onPositive runs from its button.
 */
object AlertDialogUtil {
    /**
     * When cancelable is false, back and outside touches leave it open, so only the button closes
     * it.
     */
    fun show(
        context: Context,
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        @StringRes positiveId: Int,
        cancelable: Boolean,
        onPositive: () -> Unit = {},
    ): AlertDialog =
        AlertDialog
            .Builder(context)
            .setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(positiveId) { _, _ -> onPositive() }
            .setCancelable(cancelable)
            .show()
}
