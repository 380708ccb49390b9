package jp.cyrinix.code.view.dravinex

import android.os.Looper
import java.time.Duration
import app.brilenor.createIntent
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.isDisabled
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.typeText
import network.ServerApp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.Server

/** The member-number screen registers a 16-digit number with the server and closes. */
@RunWith(RobolectricTestRunner::class)
class DorleTroV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun sixteenDigitsEnableRegisterAndAreStored() {
        // Frames only as the clock moves on, so idling ends while a progress indicator spins.
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        val token = ServerApp.signIn("p09h-member-" + System.nanoTime())
        val number = (System.nanoTime() % 10_000_000_000_000_000L).toString().padStart(16, '7')
        val activity = Robolectric.buildActivity(
            DorleTroV2Activity::class.java,
            createIntent(RuntimeEnvironment.getApplication(), DorleTroV2CallParam),
        ).setup().get()
        assertTrue(activity.nodeWithText("Register")!!.isDisabled())
        activity.typeText(number)
        activity.nodeWithText("Register")!!.click()
        for (i in 0 until 400) {
            // Not idle(): the progress indicator's frames would keep it busy for ever.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (activity.isFinishing) break
            Thread.sleep(25)
        }
        assertTrue(activity.isFinishing)
        val profile = OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/profile").header("x-rni-access-token", token).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        assertEquals(number, profile.getJSONObject("contents").getString("pex_account_number"))
    }
}
