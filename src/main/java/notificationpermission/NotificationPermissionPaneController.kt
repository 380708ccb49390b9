package notificationpermission

import android.app.Activity
import android.view.View

/**
 * The notification-permission explainer pane on home: tapping it asks for the permission; while it
 * is open it takes the back press.
 */
class NotificationPermissionPaneController {
    fun show(activity: Activity, pane: View, onRequest: () -> Unit) {
        pane.visibility = View.VISIBLE
        pane.setOnClickListener { onRequest() }
    }

    fun hide(activity: Activity, pane: View) {
        pane.visibility = View.GONE
        pane.setOnClickListener(null)
    }

    fun handleBackPressed(pane: View): Boolean = pane.visibility == View.VISIBLE
}
