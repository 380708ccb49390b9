/*
 * Exercises the push path and the notifications-enabled check against Robolectric's
 * NotificationManager. The first test grants the notification permission and registers channels
 * through NotificationRegistrar. It then builds MyGcmListenerService and feeds it a data-only
 * RemoteMessage. Finally it inspects the single posted notification and the intent saved in its
 * content PendingIntent. The second test builds the foreground-service notification beside the
 * registered channel. It shows that NotificationChannelChecker turns false once the app's own
 * channel has importance none.
 */
package jp.cyrinix.code

import analytics.NotificationChannelChecker
import analytics.NotificationHelper
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import jp.cyrinix.code.view.StartupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyGcmListenerServiceTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun pushPostsNotificationWhoseTapOpensStartupWithItsExtras() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The channel home creates once notifications are allowed.
        notificationpermission.NotificationRegistrar().register(app)
        val service = Robolectric.buildService(MyGcmListenerService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", "Points are waiting")
                .addData("url", "app://open?type=point_history")
                .addData("notification_id", "campaign_42")
                .build()
        )

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the message posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        // This passes only if the channel named by the notification was created, because a missing
        // channel yields null here.
        assertEquals(notification.channelId, manager.getNotificationChannel(notification.channelId)?.id)
        // savedIntent is the Intent wrapped in the PendingIntent, so the tap's target and extras
        // can be read without sending it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartupActivity::class.java.name, tap.component?.className)
        assertEquals("Points are waiting", tap.getStringExtra("notify"))
        // The notification_id data field comes back under the notificationFaValue extra, and the
        // url field becomes the intent's data.
        assertEquals("campaign_42", tap.getStringExtra("notificationFaValue"))
        assertEquals("app://open?type=point_history", tap.dataString)
    }

    /** Beside the service's channel, the user turning off the app's own channel reads as notifications off. */
    @Test
    fun turningOffTheAppsChannelReadsAsNotificationsOff() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        notificationpermission.NotificationRegistrar().register(app)
        GlobalContext.get().get<NotificationHelper>().buildForegroundServiceNotification()
        val checker = GlobalContext.get().get<NotificationChannelChecker>()
        assertTrue(checker.isEnabled())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The checker must read the app's channel by this id, because lowering only that channel's
        // importance to none is enough to turn it false.
        manager.getNotificationChannel(app.getString(R.string.notification_channel_id)).importance = NotificationManager.IMPORTANCE_NONE
        assertFalse(checker.isEnabled())
    }
}
