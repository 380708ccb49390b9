package analytics

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import jp.cyrinix.code.R

class NotificationChannelCheckerImpl(
    private val notificationManagerCompat: NotificationManagerCompat,
    private val apiLevelGetter: ApiLevelGetter,
    private val channelId: String,
) : NotificationChannelChecker {
    /**
     * Builds the compat manager and reads the app's channel id from the context so callers need
     * only pass the context.
     */
    constructor(context: Context, apiLevelGetter: ApiLevelGetter) : this(
        NotificationManagerCompat.from(context),
        apiLevelGetter,
        context.getString(R.string.notification_channel_id)
    )

    /**
     * Returns false when app notifications are blocked, or from API 26 when the app's notification
     * channel (channelId) has importance none.
     */
    override fun isEnabled(): Boolean {
        val enabled = notificationManagerCompat.areNotificationsEnabled()
        if (enabled) {
            // Channels exist only from API 26, so below that the app-wide switch alone decides.
            if (apiLevelGetter.get() < Build.VERSION_CODES.O) return true

            // Notificationがイベントによって通知されるかを取得する
            val notificationChannel = notificationManagerCompat.getNotificationChannel(channelId)
            if (notificationChannel?.importance == NotificationManager.IMPORTANCE_NONE) {
                // OFFになっている場合はfalseを返す
                return false
            }
        }

        return enabled
    }
}
