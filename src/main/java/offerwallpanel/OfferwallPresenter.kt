/*
 * Shows the offer as an alert dialog whose accept and decline buttons call the callbacks given to
 * bind. While the dialog is up, back declines it.
 */
package offerwallpanel

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import jp.cyrinix.code.R

/**
 * The offerwall offer on home: accept or decline, each reported through its callback.
 */
class OfferwallPresenter {
    private var activity: Activity? = null
    private var onAccept: () -> Unit = {}
    private var onDecline: () -> Unit = {}
    private var dialog: AlertDialog? = null

    fun bind(activity: Activity, onAccept: () -> Unit, onDecline: () -> Unit) {
        this.activity = activity
        this.onAccept = onAccept
        this.onDecline = onDecline
    }

    fun show() {
        // Without an earlier bind there is no activity, and show does nothing.
        val activity = activity ?: return
        // Not cancelable, so it closes only through its buttons or handleBackPressed.
        dialog = AlertDialog
            .Builder(activity)
            .setMessage(R.string.offerwall_panel_message)
            .setPositiveButton(R.string.go) { _, _ -> onAccept() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> onDecline() }
            .setCancelable(false)
            .show()
    }

    /** Back while the offer shows declines it. */
    fun handleBackPressed(): Boolean {
        // Returns false when there is no dialog or it is already closed, leaving back to the
        // caller.
        val shown = dialog?.takeIf { it.isShowing } ?: return false
        shown.dismiss()
        onDecline()
        return true
    }
}
