/*
 * Drives the carrier point registration screen against a locally started server. One test clicks
 * register, polls until the screen starts a view intent, and checks the login page address and
 * that the screen finishes itself. The private helper follows the whole return path: it reads the
 * state the server put on the login page and builds a return link whose state has gone through a
 * caller's transform. It then passes each started intent from the start activity through home to
 * the connection result screen and returns the title of that screen's dialog. The helper fills the
 * token, result and shown fields, so the tests read them only after calling it.
 */
package jp.cyrinix.code.view.point

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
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
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.touch
import stubs.server.Earned
import stubs.server.links

/** The carrier point registration screen asks the server for the login page and hands it to a browser; the browser's return link reaches the connection result through the start and home. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
class DpointRegistrationTest {
    @After
    fun stopApp() {
        // Stops the global Koin context after each test, so the next test begins with a fresh one.
        stopKoin()
    }

    @Test
    fun registerOpensTheServersLoginPageAndCloses() {
        ServerApp.start()
        // A nanoTime suffix gives each run its own user, so server state from other tests is not
        // shared.
        ServerApp.signIn("dp-" + System.nanoTime())
        val intent = galtazo.createIntent(RuntimeEnvironment.getApplication(), DpointRegistrationCallParam)
        val activity = Robolectric.buildActivity(DpointRegistrationActivity::class.java, intent).setup().get()
        activity.binding.registerButton.performClick()
        var opened: Intent? = null
        // The request completes off the main thread, so this polls up to 200 times, idling the
        // main looper and sleeping 20 ms between checks, about 4 s in all; opened stays null if
        // nothing starts.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            opened = shadowOf(activity).nextStartedActivity
            if (opened != null) break
            Thread.sleep(20)
        }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // The page carries a state query parameter, which the connection tests read and send back.
        assertTrue(opened?.data.toString().startsWith("https://id.example.com/authorize?state="))
        assertTrue(activity.isFinishing)
    }

    /**
     * The registration's login page (its state from the stand-in) is left by the browser through the
     * return link, which the start takes and hands through home to the connection result.
     */
    private fun connectThroughTheStartAndWaitForDialogTitle(state: (String) -> String): String? {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        token = ServerApp.signIn("dc-" + System.nanoTime())
        val registration = Robolectric.buildActivity(DpointRegistrationActivity::class.java, galtazo.createIntent(app, DpointRegistrationCallParam)).setup().get()
        registration.binding.registerButton.performClick()
        val page = nextStarted(registration).data!!
        // The transform decides which state goes back: { it } returns the issued one, while { it +
        // "x" } turns a state "abc" into "abcx", which the server never issued.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("code://oauth/callback?code=1234567890&state=" + state(page.getQueryParameter("state")!!)))
        // Checks that the manifest routes the link to the start activity before that activity is
        // built directly.
        assertEquals(StartupActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link.setClass(app, StartupActivity::class.java)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().get()
        // Home may start other activities first; started intents are taken in order until one
        // names the result alias.
        val opened = generateSequence { nextStarted(home) }.first { it.component!!.className == DAccountConnectionResultActivityAlias::class.java.name }
        // Robolectric builds activities by class, so the alias intent is aimed at the real
        // activity while keeping its extras and data.
        result = Robolectric.buildActivity(DAccountConnectionResultActivity::class.java, opened.setClass(app, DAccountConnectionResultActivity::class.java)).setup().get()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only dialogs whose context, unwrapped through ContextWrapper base contexts, reaches
            // the result activity count, so dialogs left by earlier screens are skipped; the
            // newest match wins.
            val dialog = ShadowDialog.getShownDialogs().lastOrNull { d -> generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === result } }
            if (dialog != null) {
                shown = dialog
                // The title view's id is looked up by name in the app package, where the AppCompat
                // alert layout ids are merged.
                val id = dialog.context.resources.getIdentifier("alertTitle", "id", dialog.context.packageName)
                return dialog.findViewById<TextView>(id)?.text?.toString()
            }
            Thread.sleep(20)
        }
        // Null after about 4 s without a dialog, which makes the tests' title checks fail.
        return null
    }

    private var token = ""
    private lateinit var result: DAccountConnectionResultActivity
    private var shown: android.app.Dialog? = null

    @Test
    fun connectionResultWithTheIssuedStateShowsCompletion() {
        // The code 1234567890 from the return link is expected as d_pt_number in the second part
        // of the server's link record for this user.
        assertEquals("Connection complete", connectThroughTheStartAndWaitForDialogTitle { it })
        assertEquals("1234567890", Earned.links(token).second!!.get("d_pt_number").asString)
    }

    @Test
    fun connectionResultWithAForeignStateShowsAnError() {
        val title = connectThroughTheStartAndWaitForDialogTitle { it + "x" }
        assertTrue(title != null && title != "Connection complete")
        // With a mismatched state the server keeps no link record.
        assertEquals(null, Earned.links(token).second)
        // The error dialog's OK leaves the result screen.
        touch((shown as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertTrue(result.isFinishing)
    }
}
