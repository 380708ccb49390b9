/*
 * Robolectric test that withdrawing deletes the account and restarts from startup. The test signs
 * in, fills the reason and confirmation box, and accepts the "confirmation" dialog. It then polls
 * for the "completed" dialog and accepts it, and checks the startup alias intent, the stored token
 * and a rejected auth call.
 */
package jp.cyrinix.code.view.login

import android.content.DialogInterface
import app.preference.CodePreferenceManager
import jp.cyrinix.code.view.AlertDialogFragment
import jp.cyrinix.code.view.WithdrawActivity
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    @After
    fun stopApp() {
        stopKoin()
        Server.stop()
    }

    @Test
    fun withdrawingDeletesTheAccountAndRestartsFromStartup() {
        ServerApp.start()
        val token = ServerApp.signIn("bye1")
        // The preference manager is read after withdrawing to check the stored access token.
        val prefs = CodePreferenceManager(RuntimeEnvironment.getApplication())
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        withdraw.findViewById<android.widget.EditText>(jp.cyrinix.code.R.id.reason_edit_text)!!.setText("moving away")
        withdraw.findViewById<android.widget.CheckBox>(jp.cyrinix.code.R.id.confirm_check_box)!!.isChecked = true
        // confirmWithdraw shows the dialog tagged "confirmation", and idling commits that fragment
        // so it can be found.
        withdraw.confirmWithdraw()
        ShadowLooper.idleMainLooper()
        val confirm = withdraw.supportFragmentManager.findFragmentByTag("confirmation") as AlertDialogFragment
        // Calls the dialog's click handler with the positive button, as tapping it would.
        confirm.onClick(confirm.dialog!!, DialogInterface.BUTTON_POSITIVE)
        var done: AlertDialogFragment? = null
        // Polls up to 300 rounds for the "completed" dialog; return@repeat ends only the current
        // round, so later rounds still idle but skip the sleep.
        repeat(300) {
            ShadowLooper.idleMainLooper()
            done = withdraw.supportFragmentManager.findFragmentByTag("completed") as AlertDialogFragment?
            if (done != null) return@repeat
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
        done!!.onClick(done!!.dialog!!, DialogInterface.BUTTON_POSITIVE)
        // Accepting the completion dialog starts the startup alias.
        assertEquals("jp.cyrinix.code.view.startup.StartupActivityAlias",
            shadowOf(withdraw).nextStartedActivity.component?.className)
        // The stored access token is expected to be cleared.
        assertEquals("", prefs.getAccessToken())
        val auth = okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url(Server.url() + "v1/auth").header("x-rni-access-token", token).build()
        ).execute().use { it.code }
        // The server answers 403 to the old token, showing that the account was deleted.
        assertEquals(403, auth)
    }
}
