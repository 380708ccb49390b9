package analytics

import android.app.Notification

/**
 * Posts the movement-bottle notifications; NotificationHelperImpl is the implementation.
 */
interface NotificationHelper {
    fun showPrimaryNotification()

    fun showSecondaryNotification()

    fun buildForegroundServiceNotification(): Notification
}
