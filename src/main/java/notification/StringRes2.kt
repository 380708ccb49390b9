/*
 * Gathers the string resource ids the notifications use: a channel id, two title and text pairs,
 * and the foreground service's channel name, title and text.
 */
package notification

import jp.cyrinix.code.R

/**
 * String resource ids of the movement-bottle notifications.
 */
object StringRes2 {
    /**
     * NotificationRegistrar reads this same resource as the id of the channel it creates.
     */
    val notificationChannelId = R.string.notification_channel_id
    val primaryNotificationTitle = R.string.primary_notification_title
    val primaryNotificationText = R.string.primary_notification_text
    val secondaryNotificationTitle = R.string.secondary_notification_title
    val secondaryNotificationText = R.string.secondary_notification_text
    val foregroundServiceChannelName = R.string.foreground_service_channel_name
    val foregroundServiceNotificationTitle = R.string.foreground_service_notification_title
    val foregroundServiceNotificationText = R.string.foreground_service_notification_text
}
