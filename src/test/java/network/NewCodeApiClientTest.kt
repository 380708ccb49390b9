/*
 * Starts the local Server before each test, signs in "rest1" and calls getProfile on the
 * ApiService built by Koin. The returned email belongs to the signed-in user, which shows that the
 * stored token went with the request.
 */
package network

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import remote.ApiService

@RunWith(RobolectricTestRunner::class)
class NewCodeApiClientTest {
    @Before
    fun pointAtServer() = ServerApp.start()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun profileComesFromTheServerOfTheSessionWithItsToken() {
        ServerApp.signIn("rest1")
        val api = GlobalContext.get().get<ApiService>()

        val profile = runBlocking { api.getProfile() }

        assertEquals("ok", profile.result)
        // signIn signs the user up with the id followed by "@example.com", so this email
        // identifies the session's user.
        assertEquals("rest1@example.com", profile.contents.email)
    }
}
