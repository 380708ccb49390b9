/*
 * Tests the TV-ID entry screen together with its connect confirmation. The first test types a
 * 7-digit and then an 8-digit ID and follows the started intent to the connect screen. There it
 * ticks the terms and links, then reads the link that Earned.links records for the account.
 * Finally it feeds the connect screen's result back to the entry screen. The second test hands the
 * entry screen a ConnectSuccess result built by hand. The flag in DorneTixCallParam.Normal decides
 * whether the entry screen finishes on that success.
 */
package jp.cyrinix.code.view.dornetix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.isDisabled
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.elrimex.ElriMexActivity
import jp.cyrinix.code.view.elrimex.ElriMexResultParam
import jp.cyrinix.code.view.typeText
import network.ServerApp
import org.junit.After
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import stubs.server.Earned
import stubs.server.links

/**
 * The TV-ID entry screen takes an 8-digit ID and opens the connect confirmation with it, where the
 * link made with the terms ticked is held on the stand-in as agreed.
 */
@RunWith(RobolectricTestRunner::class)
class DorneTixActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun registerOpensTheConnectScreenOnlyOnceEightDigitsAreEnteredAndTheLinkIsAgreed() {
        ServerApp.start()
        val token = ServerApp.signIn("tv-" + System.nanoTime())
        val intent = Intent(RuntimeEnvironment.getApplication(), DorneTixActivity::class.java)
            .putExtra("callParam", DorneTixCallParam.Normal(shouldFinishActivityOnConnectSuccess = true))
        val activity = Robolectric.buildActivity(DorneTixActivity::class.java, intent).setup().get()

        activity.typeText("1234567")
        assertTrue(activity.nodeWithText("Register")!!.isDisabled())

        activity.typeText("12345678")
        activity.nodeWithText("Register")!!.click()
        var next: Intent? = null
        // Runs the main looper and sleeps 10 ms per round, up to 500 rounds, until a started
        // intent appears; if none does, next stays null and the !! below throws.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            Thread.sleep(10)
        }
        assertEquals("jp.cyrinix.code.view.elrimex.ElriMexActivityAlias", next!!.component!!.className)

        // The connect screen's progress cover animates without end: frames run only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        // The connect screen is built from a copy of the started intent pointed at
        // ElriMexActivity, so that intent's extras reach it.
        val connect = Robolectric.buildActivity(ElriMexActivity::class.java, Intent(next).setClass(activity, ElriMexActivity::class.java)).setup().get()
        assertTrue(connect.nodeWithText("Link")!!.isDisabled())
        connect.nodeWithText("I agree to the terms")!!.click()
        connect.nodeWithText("Link")!!.click()
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (connect.isFinishing) break
            Thread.sleep(10)
        }
        // Takes the first link recorded for the account: its sptvid must be the typed ID, and
        // agreed must be true because the terms were ticked.
        val tv = Earned.links(token).first
        assertEquals("12345678", tv.get("sptvid").asString)
        assertTrue(tv.get("agreed").asBoolean)
        // The link's success closes this screen too, as its caller asked.
        shadowOf(activity).receiveResult(next, shadowOf(connect).resultCode, shadowOf(connect).resultIntent)
        assertTrue(activity.isFinishing)
    }

    /** A caller that asks to keep the screen open after a link gets the success and the screen stays. */
    @Test
    fun linkSuccessKeepsTheScreenOpenWhenTheCallerAsks() {
        ServerApp.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), DorneTixActivity::class.java)
            .putExtra("callParam", DorneTixCallParam.Normal(shouldFinishActivityOnConnectSuccess = false))
        val activity = Robolectric.buildActivity(DorneTixActivity::class.java, intent).setup().get()
        activity.typeText("12345678")
        activity.nodeWithText("Register")!!.click()
        shadowOf(Looper.getMainLooper()).idle()
        val linked = Intent().putExtra("resultParam", ElriMexResultParam.ConnectSuccess)
        // The result intent is built by hand under the resultParam key and delivered with
        // RESULT_OK for the started intent.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, linked)
        assertFalse(activity.isFinishing)
        // The screen stays open, yet it still sets RESULT_OK as its own result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
