package network

import org.robolectric.RuntimeEnvironment
import api.ApiUnauthorizedException
import app.apollo.ApolloClientFactory
import app.apollo.DefaultErrorHandler
import app.apollo.UserAquosQuery
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApolloClientFactoryTest {
    @Test
    fun queryReadsTheSessionTokenOnEachRequest() {
        val token = ServerSession.signUp("gql1")
        val session = ServerSession("not-a-token")
        val client = ApolloClientFactory.createApolloClient(RuntimeEnvironment.getApplication(), session)

        val refused = runCatching { runBlocking { client.query(UserAquosQuery()).execute() } }.exceptionOrNull()
        assertSame(ApiUnauthorizedException.INSTANCE, DefaultErrorHandler().mapError(refused!!))

        session.accessToken = token
        val response = runBlocking { client.query(UserAquosQuery()).execute() }

        assertFalse(response.hasErrors())
        assertEquals(false, response.data!!.userAquos.isRegistered)
    }
}
