package network

import org.robolectric.RuntimeEnvironment
import api.CodeApiCallPlayer
import jp.cyrinix.code.data.remote.NewCodeApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewCodeApiClientTest {
    @Test
    fun profileComesFromTheServerOfTheSessionWithItsToken() {
        val session = ServerSession(ServerSession.signUp("rest1"))
        val api = NewCodeApiClient.createApiService(
            RuntimeEnvironment.getApplication(), session, object : CodeApiCallPlayer {})

        val profile = runBlocking { api.getProfile() }

        assertEquals("ok", profile.result)
        assertEquals("rest1@example.com", profile.contents.email)
    }
}
