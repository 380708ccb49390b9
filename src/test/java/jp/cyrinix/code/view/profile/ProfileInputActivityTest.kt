/*
 * Walks ProfileInputActivity through its steps, using helpers that fill the gender and birthdate
 * step and press next. It then checks what the server stored, and that an underage birthdate keeps
 * the wizard on its first step. Before each test, WorkManager is set up with a synchronous
 * executor so enqueued work runs on the calling thread; Koin is stopped after. Stored values are
 * read back through a local get helper that calls the stub server with the user's access token.
 */
package jp.cyrinix.code.view.profile

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import jp.cyrinix.code.R
import network.ServerApp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Server

/** The profile wizard: gender (女性), birthdate and zip code, then the profile is sent to the server. */
@RunWith(RobolectricTestRunner::class)
class ProfileInputActivityTest {
    @Before
    fun startWork() {
        // The app's manifest starts WorkManager through androidx.startup, which Robolectric does not run.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Selects female, lets the click be processed, then enters the given year with month 4 and day
     * 1.
     */
    private fun enterBirthdate(activity: Activity, year: String) {
        activity.findViewById<Button>(R.id.button_gender_female)!!.performClick()
        idle()
        activity.findViewById<TextView>(R.id.year_edit_text)!!.text = year
        activity.findViewById<TextView>(R.id.month_edit_text)!!.text = "4"
        activity.findViewById<TextView>(R.id.day_edit_text)!!.text = "1"
    }

    private fun next(activity: Activity) {
        activity.findViewById<Button>(R.id.next_button)!!.performClick()
        idle()
    }

    @Test
    fun theThreeStepsSendTheProfile() {
        ServerApp.start()
        val token = ServerApp.signIn("profile-" + System.nanoTime())
        val controller = Robolectric.buildActivity(ProfileInputActivity::class.java).setup()
        val activity = controller.get()
        enterBirthdate(activity, "1990")
        // 1990 is the second year of the Heisei era, so the era text reads 平成2年4月1日.
        assertEquals("平成2年4月1日", activity.findViewById<TextView>(R.id.era_date_text)!!.text.toString())
        next(activity)

        activity.findViewById<TextView>(R.id.zip_code_first)!!.text = "100"
        activity.findViewById<TextView>(R.id.zip_code_second)!!.text = "0001"
        // The address fills in from the zip code asynchronously, so the test polls until next is
        // enabled, up to 500 times, 10 ms apart.
        for (i in 0 until 500) {
            idle()
            if (activity.findViewById<Button>(R.id.next_button)!!.isEnabled) break
            Thread.sleep(10)
        }
        assertEquals("東京都千代田区千代田", activity.findViewById<TextView>(R.id.address_text)!!.text.toString())
        activity.findViewById<Button>(R.id.next_button)!!.performClick()
        // Sending happens after the click, so the loop waits for the activity to finish before its
        // result code is checked.
        for (i in 0 until 500) {
            idle()
            if (activity.isFinishing) break
            Thread.sleep(10)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Parses the response body and returns its contents object; a non-JSON body or a missing
        // contents key throws.
        fun get(path: String) = JSONObject(OkHttpClient().newCall(
            Request.Builder().url(Server.url() + path).header("x-rni-access-token", token).build()
        ).execute().use { it.body!!.string() }).getJSONObject("contents")
        val profile = get("v1/my/profile").toString()
        // The two zip fields, 100 and 0001, are stored joined as 1000001.
        assertTrue(profile, profile.contains("\"zipcode\":\"1000001\"") && profile.contains("\"address1_id\":13"))
        assertTrue(profile, profile.contains("1990-04-01") && profile.contains("\"sex_id\":3"))
        // The server's gender master names the code the wizard sent for 女性.
        val sexes = get("v1/master/profile").getJSONArray("sex")
        // Confirms that sex_id 3 is the master's 女性 entry, tying the stored code to the button
        // pressed.
        assertTrue((0 until sexes.length()).map { sexes.getJSONObject(it) }.any { it.getInt("id") == 3 && it.getString("name") == "女性" })
    }

    @Test
    fun aChildIsRefusedAtTheBirthdateStep() {
        val activity = Robolectric.buildActivity(ProfileInputActivity::class.java).setup().get()
        // A birth year five years before the current year makes the user a child.
        enterBirthdate(activity, (jp.cyrinix.code.model.now().year - 5).toString())
        next(activity)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        // Still on the birthdate step: the zip-code step has not opened.
        assertFalse(activity.findViewById<TextView>(R.id.year_edit_text) == null)
        assertTrue(activity.findViewById<TextView>(R.id.zip_code_first) == null)
    }
}
