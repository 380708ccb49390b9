/*
 * Feeds two Apple sign-in redirect intents to LinkHandler.fetchAppleLogin and collects what each
 * callback receives.
 */
package app.core

import android.content.Intent
import android.net.Uri
import jp.cyrinix.code.model.login.AppleLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LinkHandlerTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun appleRedirectGivesTheSignInOnlyWhenComplete() {
        val results = mutableListOf<AppleLogin?>()
        val handler = LinkHandler()
        // With id_token, code and state all present, the result carries them, with an empty nonce.
        handler.fetchAppleLogin(Intent(Intent.ACTION_VIEW, Uri.parse("app://auth?type=appleid&id_token=t1&code=c1&state=s1"))) { results += it }
        // Without id_token, the callback gets null instead of a partial login.
        handler.fetchAppleLogin(Intent(Intent.ACTION_VIEW, Uri.parse("app://auth?type=appleid&code=c1&state=s1"))) { results += it }
        // The callbacks arrive through the main looper, and results keep the order of the calls.
        ShadowLooper.idleMainLooper()

        assertEquals(AppleLogin(idToken = "t1", code = "c1", state = "s1", nonce = ""), results[0])
        assertNull(results[1])
    }
}
