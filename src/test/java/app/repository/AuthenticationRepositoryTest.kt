/*
 * Checks the SMS code step against the stub server: a code is requested for one phone number, a
 * wrong code must throw ApiValidationException carrying the server's message, and the issued code
 * then passes. JUnit builds a new instance per test, so the field initializer starts ServerApp,
 * signs in and resolves SettingsStore from Koin each time.
 */
package app.repository

import jp.cyrinix.code.api.ApiValidationException
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
class AuthenticationRepositoryTest {
    private val repository: SettingsStore = ServerApp.start().let {
        ServerApp.signIn("sms1")
        // As the IVR/SMS authentication screen gets it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun codeSentBySmsPassesAndAWrongOneCarriesTheServersMessage() = runBlocking {
        assertTrue(repository.requestPermission("09012345678"))

        try {
            repository.revokePermission("wrong")
            fail("a wrong code must be refused")
        } catch (e: ApiValidationException) {
            assertEquals("authentication code does not match", e.message)
        }
        // Server.smsCode reads the code the stub issued for that same phone number.
        assertTrue(repository.revokePermission(Server.smsCode("09012345678")))
    }
}
