/*
 * Shows alert dialogs for error flags and reports each dialog's show and dismiss to a replaceable
 * listener. observe subscribes to every LiveData of an ErrorState: a true flag opens a one-button
 * dialog with its resource message, a text message is shown as it is, and the retry-limit flag
 * opens a confirm dialog whose positive button opens a URL through the UrlOpener. The listener
 * defaults to a no-op, so it must be set before dialogs appear for callers to get the events.
 */
package app.common.result

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import app.dialog.StringIds
import app.error.ErrorState
import app.share.UrlOpener

class PermissionDialogController(private val browserViewHelper: UrlOpener) {

    /**
     * Each dialog triggers onShown once, right after it is displayed, and onDismissed once when it
     * closes.
     */
    interface DialogListener {
        fun onShown()
        fun onDismissed()
    }

    class NoOpDialogListener : DialogListener {
        override fun onShown() {}
        override fun onDismissed() {}
    }

    /**
     * Read when a dialog is shown and again when it is dismissed, so replacing it while a dialog
     * is open sends the later onDismissed to the new listener.
     */
    var listener: DialogListener = NoOpDialogListener()

    fun showDialogFromResource(context: Context, titleRes: Int, messageRes: Int) {
        val message = context.getString(messageRes)
        showDialog(context, titleRes, message)
    }

    fun showDialog(context: Context, titleRes: Int, message: String) {
        val dialog = AlertDialog.Builder(context).apply {
            setTitle(titleRes)
            setMessage(message)
            setPositiveButton(StringIds.okButton) { _, _ ->
                // Nothing to do
            }
        }.create().apply {
            // Outside taps don't close the dialog, but back press still can, and that also reaches
            // onDismissed.
            setCanceledOnTouchOutside(false)
            // Fires for OK, back press or a programmatic dismiss alike, since the button handler
            // itself does nothing.
            setOnDismissListener {
                listener.onDismissed()
            }
        }
        dialog.show()
        listener.onShown()
    }

    fun openBrowser(context: Context) {
        browserViewHelper.open(context, context.getString(StringIds.browserUrl))
    }

    fun showConfirmDialog(context: Context) {
        val dialog = AlertDialog.Builder(context).apply {
            setTitle(StringIds.dialogTitle)
            setMessage(StringIds.confirmMessage)
            // The only button here with an action: it opens the browser URL, after which the
            // dialog closes and onDismissed still fires.
            setPositiveButton(StringIds.openBrowserButton) { _, _ ->
                openBrowser(context)
            }
            setNegativeButton(StringIds.cancelButton) { _, _ ->
                // Nothing to do
            }
        }.create().apply {
            setCanceledOnTouchOutside(false)
            setOnDismissListener {
                listener.onDismissed()
            }
        }
        dialog.show()
        listener.onShown()
    }

    /**
     * Each call registers a fresh set of observers tied to owner's lifecycle, so calling it twice
     * for the same owner makes one flag change open two dialogs.
     */
    fun observe(context: Context, owner: LifecycleOwner, liveDataHolder: ErrorState) {
        liveDataHolder.networkError.observe(owner) {
            // Only true opens a dialog; false does nothing. LiveData hands its current value to a
            // new observer, so a flag still true shows again when observed anew.
            if (it) {
                showDialogFromResource(
                    context,
                    StringIds.dialogTitle,
                    StringIds.firstFlagMessage
                )
            }
        }
        liveDataHolder.serverError.observe(owner) {
            if (it) {
                showDialogFromResource(
                    context,
                    StringIds.dialogTitle,
                    StringIds.secondFlagMessage
                )
            }
        }
        liveDataHolder.unauthorized.observe(owner) {
            if (it) {
                showDialogFromResource(
                    context,
                    StringIds.dialogTitle,
                    StringIds.thirdFlagMessage
                )
            }
        }
        liveDataHolder.retry.observe(owner) {
            if (it) {
                showDialogFromResource(
                    context,
                    StringIds.dialogTitle,
                    StringIds.fourthFlagMessage
                )
            }
        }
        // The only flag with its own title instead of the shared dialog title.
        liveDataHolder.profileError.observe(owner) {
            if (it) {
                showDialogFromResource(
                    context,
                    StringIds.fifthFlagTitle,
                    StringIds.fifthFlagMessage
                )
            }
        }
        liveDataHolder.validationError.observe(owner) {
            if (it) {
                showDialogFromResource(
                    context,
                    StringIds.dialogTitle,
                    StringIds.sixthFlagMessage
                )
            }
        }
        // No condition here: every emitted message is shown as the dialog text.
        liveDataHolder.message.observe(owner) {
            showDialog(context, StringIds.dialogTitle, it)
        }
        liveDataHolder.unknownError.observe(owner) {
            if (it) {
                showDialogFromResource(
                    context, StringIds.dialogTitle,
                    StringIds.eighthFlagMessage
                )
            }
        }
        // Unlike the other flags, this one offers the browser and a cancel button instead of a
        // plain OK.
        liveDataHolder.retryLimitReached.observe(owner) {
            if (it) {
                showConfirmDialog(context)
            }
        }
    }

}
