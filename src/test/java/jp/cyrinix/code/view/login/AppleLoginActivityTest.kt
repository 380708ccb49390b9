/*
 * Robolectric test that an Apple sign-in for a subject with no account moves on to
 * NewSignUpActivity, carrying the e-mail from the identity token's payload.
 */
package jp.cyrinix.code.view.login

import android.content.Intent
import android.os.Looper
import android.util.Base64
import app.auth.AppleAuthService
import jp.cyrinix.code.model.login.AppleLogin
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An Apple sign-in of someone without an account goes on to sign-up, with the e-mail from the identity token. */
@RunWith(RobolectricTestRunner::class)
class AppleLoginActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun unknownAppleUserGoesOnToSignUp() {
        ServerApp.start()
        // nanoTime makes the subject new on each run, so the server has no account for it.
        val subject = "apple-" + System.nanoTime()
        // The claims are Base64 URL-safe without line wrapping, as the payload part of the dotted
        // identity token built below.
        val payload = Base64.encodeToString(
            """{"sub":"$subject","email":"$subject@example.com"}""".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE
        )
        // The service's accessToken is set to the same value as the state passed in the AppleLogin
        // below.
        GlobalContext.get().get<AppleAuthService>().accessToken = "state-1"
        val login = AppleLogin("e30.$payload.sig", "code-1", "state-1", "nonce-1")
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), AppleLoginActivity::class.java)
            .putExtra("appleRedirectParam", login)
        val activity = Robolectric.buildActivity(AppleLoginActivity::class.java, intent).setup().get()

        var next: Intent? = null
        // Polls up to 500 rounds, idling the main looper and sleeping 10 ms in each, so the
        // sign-in request has about five seconds to finish and start the next screen.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            Thread.sleep(10)
        }
        assertNotNull(next)
        assertEquals(NewSignUpActivity::class.java.name, next!!.component!!.className)
        // The forwarded AppleLogin's email must be the one written into the token payload.
        assertEquals("$subject@example.com", next.getParcelableExtra<AppleLogin>("apple")!!.email)
    }
}
