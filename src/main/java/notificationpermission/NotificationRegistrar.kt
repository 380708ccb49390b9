/*
 * Creates one notification channel with default importance, taking its id and name from string
 * resources; createNotificationChannel only calls register.
 */
package notificationpermission

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import jp.cyrinix.code.R

/**
 * Once notifications are allowed, registers the app's default notification channel.
 */
class NotificationRegistrar {
    fun register(context: Context) {
        // Channels exist from API 26 on; on older devices register does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            // With no NotificationManager the call is skipped; creating a channel whose id already
            // exists adds no second channel.
            manager?.createNotificationChannel(
                NotificationChannel(
                    context.getString(R.string.notification_channel_id),
                    context.getString(R.string.notification_channel_default),
                    NotificationManager.IMPORTANCE_DEFAULT,
                ),
            )
        }
    }

    /** Home's name for [register]. */
    fun createNotificationChannel(context: Context) = register(context)
}
