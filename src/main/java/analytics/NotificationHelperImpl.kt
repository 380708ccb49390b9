/*
 * Builds and posts the app's local notifications. The two show methods build the same style of
 * notification on the app's main channel and differ only in title, text and notification ID. Both
 * open the home screen through createContentIntent, and both skip posting when POST_NOTIFICATIONS
 * is not granted. buildForegroundServiceNotification registers its own low-importance channel
 * first, then returns the notification to the caller instead of posting it.
 */
package analytics

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.listitem2.createHomeIntent
import notification.ColorRes
import notification.DrawableRes2
import notification.StringRes2
import jp.cyrinix.code.model.notification.NotificationDestination
import jp.cyrinix.code.view.home.NewHomeCallParam

class NotificationHelperImpl(
    private val context: Context,
) : NotificationHelper {
    companion object {
        /**
         * Separate IDs let the primary and secondary notifications show side by side. Posting
         * again with the same ID replaces the earlier notification.
         */
        private const val NOTIFICATION_ID = 0
        private const val NOTIFICATION_ID_2 = 1

        /**
         * Channel ID for the foreground-service notification, kept apart from the main channel so
         * it can have its own importance.
         */
        private const val  FG_SERVICE_CHANNEL_ID = "APP_FGSERVICE_NOTIFICATION"
    }

    override fun showPrimaryNotification() {
        // The channel is only looked up by ID here and is not created, so on API 26+ it must
        // already exist for the notification to appear.
        val notificationChannelId = context.getString(StringRes2.notificationChannelId)

        // 1. 通知の定義
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannelId)
            .setContentTitle(context.getString(StringRes2.primaryNotificationTitle))
            .setContentText(context.getString(StringRes2.primaryNotificationText))
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context, ColorRes.notificationColor))
            .setSmallIcon(DrawableRes2.notificationIcon)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(createContentIntent())

        // 2. Notificationを呼び出す
        val notificationManager = NotificationManagerCompat.from(context.applicationContext)
        // The check runs after the builder is made, so the strings and PendingIntent are built
        // even without permission. The method then returns without posting or reporting anything.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    override fun showSecondaryNotification() {
        val notificationChannelId = context.getString(StringRes2.notificationChannelId)

        // 1. 通知の定義
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannelId)
            .setContentTitle(context.getString(StringRes2.secondaryNotificationTitle))
            .setContentText(context.getString(StringRes2.secondaryNotificationText))
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context, ColorRes.notificationColor))
            .setSmallIcon(DrawableRes2.notificationIcon)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(createContentIntent())

        // 2. Notificationを呼び出す
        val notificationManager = NotificationManagerCompat.from(context.applicationContext)
        // Same permission gate as showPrimaryNotification.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        notificationManager.notify(NOTIFICATION_ID_2, notificationBuilder.build())
    }

    override fun buildForegroundServiceNotification(): Notification {
        val channelName = context.getString(StringRes2.foregroundServiceChannelName)
        // Low importance shows the notification without sound or a heads-up popup.
        val importance = NotificationManager.IMPORTANCE_LOW

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose ID already exists does not add a second one, so repeated calls
        // keep a single channel.
        val channel = NotificationChannel(FG_SERVICE_CHANNEL_ID, channelName, importance)
        notificationManager.createNotificationChannel(channel)

        // 通知の作成
        return NotificationCompat.Builder(context, FG_SERVICE_CHANNEL_ID)
            .setSmallIcon(DrawableRes2.notificationIcon)
            .setColor(ContextCompat.getColor(context, ColorRes.notificationColor))
            .setContentTitle(context.getString(StringRes2.foregroundServiceNotificationTitle))
            .setContentText(context.getString(StringRes2.foregroundServiceNotificationText))
            .build()
    }

    /**
     * intentを作成する
     */
    private fun createContentIntent(): PendingIntent {
        // Both notifications share this intent, which opens home with the MOVEMENT_BOTTLE
        // destination. NEW_TASK together with CLEAR_TASK replaces any existing task, so the back
        // stack starts fresh.
        val callActIntent = createHomeIntent(
            context,
            NewHomeCallParam.ViaNotification(NotificationDestination.MOVEMENT_BOTTLE),
        ).apply {
            // NEW_TASK,CLEAR_TASK flagをセットしたIntentをPendingIntentに追加する
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Request code 0 and an equal intent make every call resolve to the same PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes its extras. FLAG_IMMUTABLE is required when targeting
        // Android 12 or later.
        return PendingIntent.getActivity(
            context,
            0,
            callActIntent,
            // すでにIntentが作成済みなら何個かあるIntentのうち最新のデータを渡すことができる
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )!!
    }
}
