/*
 * Each test signs a separate user in to ServerApp and opens the redo screen. It then goes through
 * the button, the confirmation dialog and its positive button, and expects the progress screen to
 * be started through its alias. The effect on the server is read back through the
 * VerificationRepository that Koin provides, as a count of remaining attempts.
 */
package jp.cyrinix.code.view.transferpurchaseredo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.repository.VerificationRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.view.velsanix.VelsaNixProgressActivityAlias
import jp.cyrinix.code.view.velsanix.VelsaNixRedoActivityAlias
import jp.cyrinix.code.view.touch
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/** Redo of a purchase-record transfer: before any transfer the redo is the first one, and it is sent to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class VelsaNixRedoActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Idles the main looper up to 1000 times with a 10 ms sleep between passes, about ten seconds
     * of wall time, so that background work can finish. It stops early once done() is true. When
     * it runs out it returns without failing, so a timeout shows up as the next assertion failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(10)
        }
    }

    private fun openRedo(): VelsaNixRedoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VelsaNixRedoActivityAlias::class.java)
        // The intent is first built against the alias, and setClass then swaps in the concrete
        // activity class that buildActivity instantiates.
        intent.setClass(RuntimeEnvironment.getApplication(), VelsaNixRedoActivity::class.java)
        val screen = Robolectric.buildActivity(VelsaNixRedoActivity::class.java, intent).setup().visible().get()
        // Waits until the button is visible before the tests read the screen's text or click it.
        idleUntil { screen.findViewById<View>(R.id.button)!!.visibility == View.VISIBLE }
        return screen
    }

    @Test
    fun redoBeforeAnyTransferSendsTheFirstTransferAndOpensItsProgress() {
        ServerApp.start()
        ServerApp.signIn("redo")
        val screen = openRedo()
        val button = screen.findViewById<View>(R.id.button)!!

        assertEquals(screen.getString(R.string.redo_text_unconfirmed),
            screen.findViewById<TextView>(R.id.text)!!.text.toString())
        button.performClick()
        // The dialog is read straight after the click with no looper idling between them.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(screen.getString(R.string.redo_dialog_title_unconfirmed),
            dialog.findViewById<TextView>(R.id.title_text)!!.text.toString())
        touch(dialog.findViewById<ViewGroup>(R.id.positive_button)!!)

        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in started the first
        // time it is non-null.
        idleUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(VelsaNixProgressActivityAlias::class.java.name, started!!.component!!.className)
        // isRedo defaults to false here, so this passes only if the screen put the extra as true.
        assertTrue(started!!.getBooleanExtra("isRedo", false))
        // The server now holds a completed transfer with matching prices.
        assertEquals(1, runBlocking { GlobalContext.get().get<VerificationRepository>().fetchRemainingAttempts() })
    }

    @Test
    fun redoAfterAFinishedTransferReplacesItsRecords() {
        ServerApp.start()
        ServerApp.signIn("redodone")
        val repository = GlobalContext.get().get<VerificationRepository>()
        // A finished transfer with matching prices.
        runBlocking { repository.verifyCode(1) }
        val screen = openRedo()

        assertEquals(screen.getString(R.string.redo_text_confirmed),
            screen.findViewById<TextView>(R.id.text)!!.text.toString())
        // Same flow as the first test, but the screen shows the confirmed text because the earlier
        // verifyCode left a finished transfer.
        screen.findViewById<View>(R.id.button)!!.performClick()
        touch(ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.positive_button)!!)

        var started: Intent? = null
        idleUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(VelsaNixProgressActivityAlias::class.java.name, started!!.component!!.className)
        // The redo's transfer, sent as a price mismatch, replaced the earlier one on the server.
        assertEquals(2, runBlocking { repository.fetchRemainingAttempts() })
    }
}
