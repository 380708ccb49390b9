/*
 * Works against ServerApp signed in as aquos1, with AquosRepository taken from Koin. It checks
 * that a malformed id is refused, and that a valid one, once saved, synced and registered, can be
 * read back locally with the terms agreed.
 */
package app.repository

import api.ApiServerException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AquosRepositoryTest {
    /**
     * Runs in the initializer, so for each test method the server starts and signs in before the
     * method runs.
     */
    private val repository: AquosRepository = ServerApp.start().let {
        ServerApp.signIn("aquos1")
        // As the external-services screen gets it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun registeredTvIsKeptLocallyAndAMalformedIdRefused() = runBlocking {
        // The server's AQUOS_INVALID_SPTVID_ERROR code comes back as its own exception.
        assertThrows(ApiServerException::class.java) { runBlocking { repository.saveAquosName("x!") } }

        // Name, sync and register run in that order before the local record is read.
        repository.saveAquosName("sptv12345")
        repository.syncAquos()
        repository.registerAquos()

        // first() takes the current stored value, and !! requires that a record exists.
        val aquos = repository.observeAquos().first()!!
        assertEquals("sptv12345", aquos.sptvid)
        assertTrue(aquos.isTermAgreed)
    }
}
