/*
 * Creates a non-cancelable ProgressDialog with a string-resource message on show, and dismisses
 * and drops it on dismiss. Instances come only from create.
 */
package app.ui.progress

import android.app.Activity
import android.app.ProgressDialog
import androidx.annotation.StringRes

/** A modal progress dialog over an activity, with a message, while something loads. */
@Suppress("DEPRECATION")
class ProgressOverlay private constructor(private val activity: Activity) {
    private var dialog: ProgressDialog? = null

    fun show(@StringRes messageId: Int) {
        dialog = ProgressDialog(activity).apply {
            setMessage(activity.getString(messageId))
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        // Clearing the reference makes a second dismiss do nothing.
        dialog = null
    }

    companion object {
        fun create(activity: Activity): ProgressOverlay = ProgressOverlay(activity)
    }
}
