/*
 * Gets the ApolloClient from Koin after starting the test server and runs the same UserAquos query
 * before and after a sign-in. With no token stored the query throws, and DefaultErrorHandler maps
 * the failure to the ApiUnauthorizedException singleton. Once ServerApp.signIn has stored a token,
 * the same client returns data with no errors, so the token is read on each request rather than
 * fixed when the client is built.
 */
package network

import api.ApiUnauthorizedException
import app.apollo.DefaultErrorHandler
import app.apollo.UserAquosQuery
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApolloClientFactoryTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun queryReadsTheSessionTokenOnEachRequest() {
        ServerApp.start()
        val client = GlobalContext.get().get<ApolloClient>()

        val refused = runCatching { runBlocking { client.query(UserAquosQuery()).execute() } }.exceptionOrNull()
        assertSame(ApiUnauthorizedException.INSTANCE, DefaultErrorHandler().mapError(refused!!))

        ServerApp.signIn("gql1")
        val response = runBlocking { client.query(UserAquosQuery()).execute() }

        assertFalse(response.hasErrors())
        assertEquals(false, response.data!!.userAquos.isRegistered)
    }
}
