package jp.cyrinix.code.view.dravinex

import android.os.Looper
import java.time.Duration
import android.content.Intent
import app.repository.ProfileRepository2
import jp.cyrinix.code.view.pointexchangepexv2.PointExchangePexV2Activity
import jp.cyrinix.code.view.pointexchangepexv2.PointExchangePexV2CallParam
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import pointexchange5.createIntent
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
import org.junit.Assert.assertNotNull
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

/** The point-exchange service screen opens the member-number edit, which registers a 16-digit number with the server and closes; the exchange screen then shows it. */
@RunWith(RobolectricTestRunner::class)
class DorleTroV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun exchangeScreenOpensTheEditWhichStoresSixteenDigits() {
        // Frames only as the clock moves on, so idling ends while a progress indicator spins.
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        val token = ServerApp.signIn("member-" + System.nanoTime())
        runBlocking { GlobalContext.get().get<ProfileRepository2>().clearProfile() }
        val number = (System.nanoTime() % 10_000_000_000_000_000L).toString().padStart(16, '7')
        val app = RuntimeEnvironment.getApplication()
        // The point-exchange service screen offers the member-number edit while no number is registered.
        val pex = Robolectric.buildActivity(
            PointExchangePexV2Activity::class.java,
            createIntent(app, PointExchangePexV2CallParam).setClass(app, PointExchangePexV2Activity::class.java),
        ).setup().get()
        pex.nodeWithText("Register")!!.click()
        var opened: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            opened = shadowOf(pex).nextStartedActivity ?: continue
            break
        }
        assertEquals(DorleTroV2ActivityAlias::class.java.name, opened!!.component!!.className)
        val activity = Robolectric.buildActivity(DorleTroV2Activity::class.java, opened.setClass(app, DorleTroV2Activity::class.java)).setup().get()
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
        // Back on the exchange screen, the number is shown in groups of four.
        assertNotNull(pex.nodeWithText(number.chunked(4).joinToString(" ")))
    }
}
