/*
 * Robolectric test that home sends an account that has not agreed to the terms to the terms
 * screen, that back does nothing there, and that closing records the agreement on the server. The
 * test signs in with agreed set to false, builds startup and then home from startup's next intent,
 * and follows home's next intent to the terms screen. It then confirms the agreement with a direct
 * HTTP call using the same access token.
 */
package jp.cyrinix.code.view.login

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.term.TermsOfServiceActivity
import jp.cyrinix.code.view.term.TermsOfServiceActivityAlias
import network.ServerApp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
class TermsOfServiceTest {
    @After
    fun stopApp() {
        // Stops Koin and the server after each test, so the next test starts both again.
        stopKoin()
        Server.stop()
    }

    @Test
    fun homeShowsTheTermsToAnAccountThatHasNotAgreedAndBackIsIgnoredUntilItAgrees() {
        val app = RuntimeEnvironment.getApplication()
        // With a SynchronousExecutor, work that the app enqueues runs at once on the calling
        // thread instead of in the background.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        // The returned token is kept for the server check at the end.
        val token = ServerApp.signIn("terms1", agreed = false)
        // The start's loading step stores the stand-in's check; home then opens the terms.
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().get()
        val intent = nextStarted(home)
        // Home starts the terms alias, and setClass on the next line builds the real
        // TermsOfServiceActivity from that intent.
        assertEquals(TermsOfServiceActivityAlias::class.java.name, intent.component?.className)
        val terms = Robolectric.buildActivity(TermsOfServiceActivity::class.java, intent.setClass(app, TermsOfServiceActivity::class.java)).setup().get()

        // Back goes through the dispatcher; the screen must stay open while the account has not
        // agreed.
        terms.onBackPressedDispatcher.onBackPressed()
        assertFalse(terms.isFinishing)

        terms.binding.closeButton.performClick()
        // Waits up to 300 rounds of idling and a 10 ms sleep for the close to finish the screen
        // once the server call returns.
        repeat(300) {
            if (terms.isFinishing) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(terms.isFinishing)
        // Asks the server directly with the account's access token, and the result "ok" shows that
        // the agreement was recorded.
        val check = OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/terms_of_service/check_agreement")
                .header("x-rni-access-token", token).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        assertEquals("ok", check.getString("result"))
    }
}
