/*
 * Turns Firebase push messages into notifications that open StartupActivity when tapped.
 * onMessageReceived acts only on messages whose data carries a "message" entry and hands it, with
 * the optional "url" and "notification_id" entries, to showNotification. showNotification splits
 * the text into title and body with NotificationParser and posts the notification only when the
 * notification permission is granted. An analytics "notification"/"receive" event is logged for
 * every received message, whether or not it has text.
 */
package jp.cyrinix.code

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.mapper.NotificationParser
import app.resources.ColorIds
import app.resources.DrawableResIds
import app.resources.ResourceIds
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import jp.cyrinix.code.view.StartupActivity
import org.koin.android.ext.android.inject

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MyGcmListenerService : FirebaseMessagingService() {
    private val tracker: Analytics by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        with(remoteMessage.data) {
            // return@with leaves only the with block, so a message without text still reaches the
            // tracking call below.
            val message = this["message"] ?: return@with

            showNotification(this@MyGcmListenerService, message, this["url"], this["notification_id"])
        }

        tracker.trackEvent("notification", "receive")
    }

    companion object {
        /**
         * A null url leaves the intent without a data URI, and a null notificationFaValue adds no
         * extra.
         */
        fun showNotification(context: Context, message: String, url: String?, notificationFaValue: String?) {
            val intent = Intent(context, StartupActivity::class.java).apply {
                putExtra("notify", message)
                if (url != null) {
                    data = Uri.parse(url)
                }
                if (notificationFaValue != null) {
                    putExtra("notificationFaValue", notificationFaValue)
                }
            }
            // Request code 0 with FLAG_UPDATE_CURRENT: a matching PendingIntent that already
            // exists takes the new extras, because extras do not count when intents are matched.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val messageData = NotificationParser.parseTitleAndBody(message)

            // The channel id comes from resources; on Android 8 and above the notification is
            // shown only if a channel with that id exists.
            val builder = NotificationCompat.Builder(context, context.getString(ResourceIds.notificationChannelId))
                .setContentTitle(messageData.title)
                .setContentText(messageData.body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(context, ColorIds.notificationColor))
                .setSmallIcon(DrawableResIds.notificationIcon)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            val notificationManager = NotificationManagerCompat.from(context.applicationContext)
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, so any other value
            // means denied and the notification is dropped without an error.
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.POST_NOTIFICATIONS"
                ) != 0
            ) {
                return
            }
            // The fixed id 0 makes each new notification replace the one still showing.
            notificationManager.notify(0, builder.build())
        }
    }
}
