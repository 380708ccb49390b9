/*
 * Drives the about screen through the semantics helpers nodeWithText and click, checking the
 * intent each item starts. The first test reads the licence and terms intents straight from
 * nextStartedActivity. The second test starts ServerApp, signs in, follows the opinion item to its
 * alias, and builds OpinionActivity from that intent. It then types and sends a message, waits for
 * the form to finish, and checks what the server recorded for the token.
 */
package jp.cyrinix.code.view.aboutapp

import android.os.Looper
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.licenses.LicensesActivityAlias
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.opinion.OpinionActivity
import jp.cyrinix.code.view.opinion.OpinionActivityAlias
import jp.cyrinix.code.view.typeText
import network.ServerApp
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
import stubs.server.Messages
import stubs.server.opinions

/** The about screen opens the licence list, the terms page and the opinion form from its items. */
@RunWith(RobolectricTestRunner::class)
class AboutAppActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun itemsOpenLicencesAndTerms() {
        val activity = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.nodeWithText("Licences")!!.click()
        shadowOf(Looper.getMainLooper()).idle()
        // Each nextStartedActivity read takes that intent off the queue, so the terms click is
        // checked against a fresh one.
        assertEquals(LicensesActivityAlias::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.nodeWithText("Terms of service")!!.click()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://service.example/terms.html", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** The opinion form, opened from its item: a message typed and sent reaches the stand-in and the form closes. */
    @Test
    fun opinionFormSendsTheMessage() {
        ServerApp.start()
        val token = ServerApp.signIn("about-opinion")
        val about = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        about.nodeWithText("Opinions and reports")!!.click()
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(about).nextStartedActivity
        assertEquals(OpinionActivityAlias::class.java.name, open.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        // The manifest's alias must point at OpinionActivity, and targetActivity holds the class
        // name it resolves to.
        assertEquals(OpinionActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.targetActivity)

        // buildActivity instantiates the class it is given, so the intent is retargeted from the
        // alias to OpinionActivity.
        val form = Robolectric.buildActivity(OpinionActivity::class.java, open.setClass(app, OpinionActivity::class.java)).setup().get()
        form.typeText("More shops, please")
        form.nodeWithText("Send")!!.click()
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, wait for the send to
        // finish the form.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (form.isFinishing) break
            Thread.sleep(10)
        }
        assertTrue(form.isFinishing)
        // The server keeps the message under the signed-in token, with a topic line added before
        // the typed text.
        assertEquals(listOf("Topic: 要望\n\nMore shops, please"), Messages.opinions(token))
    }
}
