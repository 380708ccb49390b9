package jp.cyrinix.code.view.login

import android.content.Intent
import app.preference.CodePreferenceManager
import jp.cyrinix.code.model.term.TermOfServiceAgreement
import jp.cyrinix.code.view.term.TermsOfServiceActivity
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
        stopKoin()
        Server.stop()
    }

    @Test
    fun backIsIgnoredUntilTheUserAgreesThenTheServerHasTheAgreement() {
        ServerApp.start()
        val token = ServerApp.signIn("terms1")
        val intent = Intent(RuntimeEnvironment.getApplication(), TermsOfServiceActivity::class.java)
            .putExtra("new_terms_of_service", TermOfServiceAgreement("privacy text", "terms text", false))
        val terms = Robolectric.buildActivity(TermsOfServiceActivity::class.java, intent).setup().get()

        terms.onBackPressedDispatcher.onBackPressed()
        assertFalse(terms.isFinishing)

        terms.binding.closeButton.performClick()
        repeat(300) {
            if (terms.isFinishing) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(terms.isFinishing)
        val check = OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/terms_of_service/check_agreement")
                .header("x-rni-access-token", token).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        assertEquals("ok", check.getString("result"))
    }
}
