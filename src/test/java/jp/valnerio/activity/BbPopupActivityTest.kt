/*
 * Starts the popup activity three ways: with title, message and POPUP style extras, from the
 * content intent of a notification posted by the SDK's notification manager, and with no extras at
 * all. Given content, it shows an AlertDialog whose negative button reads 閉じる and finishes the
 * activity when that button is pressed; without extras it finishes during setup.
 */
package jp.valnerio.activity

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.content.DialogInterface
import enumerate.DialogStyle
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.manager.notification.BbNotificationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BbPopupActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun deliveredContentShowsAsPopupAndCloseFinishes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BbPopupActivity::class.java)
            .putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_TITLE.key, "Sale")
            .putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_MESSAGE.key, "10% off today")
            .putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_STYLE.key, DialogStyle.POPUP)
        // setup() moves the activity through create, start and resume before returning it.
        val activity = Robolectric.buildActivity(BbPopupActivity::class.java, intent).setup().get()
        // Idling runs work the activity posted, so the dialog exists before it is looked up.
        ShadowLooper.idleMainLooper()

        // The cast fails the test if the newest dialog is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("閉じる", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // isFinishing turns true once finish() has been called on the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aContentNotificationTappedOpensItsPopup() {
        val app = RuntimeEnvironment.getApplication()
        // The SDK's notification manager keeps the Application it was made with; this test has its own.
        BbNotificationManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The posted notification is expected to carry the content's title, which the lookup below
        // relies on.
        BbNotificationManager.getInstance(app).registerBeaconContentNotification(41L, ContentInfo(500L, title = "Sale", message = "10% off today"))
        // single() fails if no posted notification has the title Sale or if more than one has it.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString("android.title") == "Sale" }

        // savedIntent is the Intent inside the notification's PendingIntent, so this starts the
        // activity as a tap on the notification would.
        Robolectric.buildActivity(BbPopupActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("閉じる", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
    }

    @Test
    fun withoutExtrasItClosesAtOnce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BbPopupActivity::class.java)
        val activity = Robolectric.buildActivity(BbPopupActivity::class.java, intent).setup().get()
        // No looper idling is needed: the activity is already finishing when setup returns.
        assertTrue(activity.isFinishing)
    }
}
