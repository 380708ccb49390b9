/*
 * Checks that the maintenance broadcast "RNI_CODE_MAINTENANCE", carrying a
 * MaintenanceInterceptorData extra, makes a screen registered with MaintenanceInterceptor start
 * MaintenanceActivityAlias. Each test first clears LocalBroadcastManager's singleton by reflection
 * and sets the interceptor's sent count to 0. It then registers a bare AppCompatActivity and sends
 * the notice synchronously. Finally it idles the main looper so the start is recorded and can be
 * popped from the shadow. The tests also cover a second notice opening nothing while a maintenance
 * screen exists, and the count returning to 0 once that screen is destroyed.
 */
package jp.cyrinix.code.view.maintenance

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.cyrinix.code.R
import jp.cyrinix.code.model.maintenance.MaintenanceInterceptorData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MaintenanceInterceptorTest {

    // The application starts Koin for every test; each test ends it again.
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun maintenanceBroadcastOpensMaintenanceScreenWithEndTime() {
        // Screens of earlier tests stay registered on the process-wide broadcast manager and no
        // maintenance screen is open yet: start from a fresh manager and a zero count.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // The count is checked again after the maintenance screen is destroyed, so it must start
        // from a known 0.
        MaintenanceInterceptor.updateSentCount(0)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MaintenanceInterceptor.register(screen, screen)

        // 2030-01-02 03:00 in Tokyo.
        val data = MaintenanceInterceptorData("Maintenance", "Back soon", 1893520800000L)
        // sendBroadcastSync calls matching receivers on this thread before returning; the
        // following idle then runs any work they posted to the main looper.
        LocalBroadcastManager.getInstance(screen)
            .sendBroadcastSync(Intent("RNI_CODE_MAINTENANCE").putExtra("maintenance", data))
        ShadowLooper.idleMainLooper()

        // nextStartedActivity removes the recorded intent from the shadow, so each start can be
        // read only once.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(MaintenanceActivityAlias::class.java.name, started.component?.className)

        val controller = Robolectric.buildActivity(MaintenanceActivity::class.java, started).setup()
        val maintenance = controller.get()
        val endAt = maintenance.findViewById<TextView>(R.id.end_at_text)!!
        assertEquals(View.VISIBLE, endAt.visibility)
        // Only the tail is compared, so any label before the formatted date can change freely; the
        // text is the failure message.
        assertTrue(endAt.text.toString(), endAt.text.endsWith("2030年1月2日 3時"))
        assertEquals("Back soon", maintenance.findViewById<TextView>(R.id.description_text)!!.text.toString())
        controller.destroy()
        // Destroying the one open maintenance screen brings the sent count from its raised value
        // back to 0.
        assertEquals(0, MaintenanceInterceptor.getSentCount())
    }

    @Test
    fun maintenanceScreenTurnedWhileShownOpensOnceAndAgainAfterItCloses() {
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        MaintenanceInterceptor.updateSentCount(0)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MaintenanceInterceptor.register(screen, screen)
        // An end time of 0 is enough here, since this test reads only which screens are started.
        val notice = Intent("RNI_CODE_MAINTENANCE").putExtra("maintenance", MaintenanceInterceptorData("Maintenance", "Back soon", 0L))
        // Sending and idling together makes each call's screen start, if any, recorded before the
        // next check.
        fun broadcast() {
            LocalBroadcastManager.getInstance(screen).sendBroadcastSync(notice)
            ShadowLooper.idleMainLooper()
        }

        broadcast()
        // Consuming the first start here leaves the shadow empty, so the null check below sees
        // only what the second notice did.
        val controller = Robolectric.buildActivity(MaintenanceActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        // The shown maintenance screen is turned (recreated): a second notice opens no second one.
        controller.recreate()
        broadcast()
        assertNull(shadowOf(screen).nextStartedActivity)

        // Once it is closed, the next notice opens it again.
        controller.destroy()
        broadcast()
        assertEquals(MaintenanceActivityAlias::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
