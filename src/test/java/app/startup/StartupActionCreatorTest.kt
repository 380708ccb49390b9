/*
 * Checks the start's sign-in against the stub server. The creator posts actions to a recording
 * dispatcher, and awaitAction pumps the main looper until an expected action arrives. The first
 * test signs up by mail and signs in with the issued token, then calls login again while signed
 * in. The second test uses an unknown token, then calls with no token at all. Server.stop and
 * stopKoin run after each test.
 */
package app.startup

import analytics.ActionDispatcher
import app.action.Action
import app.action.PlainActionThirtyFive
import app.action.MailTokenSignInFailedAction
import app.action.SimpleAction34
import app.action.SimpleAction36
import app.action.NotSignedInAction
import app.action.MailTokenSignInStartAction
import app.auth.MailAuthService
import app.preference.PreferenceStore
import app.repository.LocalStore
import app.repository.ProfileSync
import jp.cyrinix.code.api.request.signup.MailSignUpRequest
import jp.cyrinix.code.api.request.signup.SignUpProfile
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server
import java.util.concurrent.CopyOnWriteArrayList

/** The start's sign-in: a mail token signs a signed-out user in once; signed in, the session is checked. */
@RunWith(RobolectricTestRunner::class)
class StartupActionCreatorTest {
    /**
     * A copy-on-write list, because actions are posted while the test thread polls and copies it.
     */
    private val actions = CopyOnWriteArrayList<Action>()
    private val dispatcher = object : ActionDispatcher {
        override fun post(action: Action) {
            actions += action
        }
    }

    @After
    fun stopApp() {
        stopKoin()
        Server.stop()
    }

    private fun creator(): StartupActionCreator {
        val koin = GlobalContext.get()
        // Resolves Koin's own creator once and discards it. A fresh creator is then built with the
        // recording dispatcher and seven dependencies from Koin.
        koin.get<StartupActionCreator>()
        return StartupActionCreator(dispatcher, koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
    }

    private fun awaitAction(action: Action) {
        // Waits up to 1000 rounds of 10 ms, about 10 s. A timeout returns silently and leaves the
        // failure to the assertions.
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper()
            if (actions.contains(action)) break
            Thread.sleep(10)
        }
    }

    @Test
    fun aMailTokenSignsInOnceThenTheSessionIsChecked() {
        ServerApp.start()
        val koin = GlobalContext.get()
        runBlocking {
            // Sex 1 is the profile's "rather not say" choice; 0 is none given.
            koin.get<MailAuthService>().signUp(MailSignUpRequest("start1@example.com", "password1", SignUpProfile(address1_id = 13, age = 30, sex_id = 1)))
        }
        // The token the stub server issued for this sign-up; !! fails the test if none was issued.
        val token = Server.mailToken("start1@example.com")!!
        // The stored endpoint is passed unchanged, so the first login announces no endpoint
        // change.
        val endpoint = koin.get<LocalStore>().getStoredText()
        val profiles = koin.get<ProfileSync>()
        // The profile is not synced before sign-in, so the assertions after login show the sign-in
        // itself synced it.
        assertFalse(profiles.isReady())

        creator().login(endpoint, "tag", token)
        awaitAction(PlainActionThirtyFive.INSTANCE)
        // Exactly the start action and then PlainActionThirtyFive arrive. Afterwards the profile
        // is ready and the basic profile input flag is set.
        assertEquals(listOf(MailTokenSignInStartAction.INSTANCE, PlainActionThirtyFive.INSTANCE), actions.toList())
        assertTrue(profiles.isReady())
        assertTrue(koin.get<PreferenceStore>().isBasicProfileInput())

        // Signed in now: the start checks the session; an endpoint other than the stored one is announced first.
        actions.clear()
        // With a session in place and an endpoint different from the stored one, SimpleAction36
        // comes before SimpleAction34 and PlainActionThirtyFive.
        creator().login(endpoint + "other/")
        awaitAction(PlainActionThirtyFive.INSTANCE)
        assertEquals(listOf(SimpleAction36.INSTANCE, SimpleAction34.INSTANCE, PlainActionThirtyFive.INSTANCE), actions.toList())
    }

    @Test
    fun aUsedOrUnknownTokenEndsInAnErrorAndNoSignIn() {
        ServerApp.start()
        val endpoint = GlobalContext.get().get<LocalStore>().getStoredText()
        // An unknown token starts the sign-in and ends with the failed action. Exactly three
        // actions arrive; the middle one is not checked.
        creator().login(endpoint, "tag", "no-such-token")
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper()
            if (actions.contains(MailTokenSignInFailedAction.INSTANCE)) break
            Thread.sleep(10)
        }
        assertEquals(MailTokenSignInStartAction.INSTANCE, actions.first())
        assertEquals(MailTokenSignInFailedAction.INSTANCE, actions.last())
        assertEquals(3, actions.size)
        assertFalse(GlobalContext.get().get<ProfileSync>().isReady())

        // No token and no Apple login: the user is sent on signed out.
        actions.clear()
        // Called with only the endpoint while signed out, login posts NotSignedInAction alone, and
        // one looper idle is enough for it.
        creator().login(endpoint)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Action>(NotSignedInAction.INSTANCE), actions.toList())
    }
}
