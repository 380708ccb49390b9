/*
 * Builds MessageDetailActionCreator with a recording ActionDispatcher and the signed-in user's
 * ProfileRepository2, loads that user's profile, then asks twice whether to offer an address
 * update. A new zip code yields exactly one dialog action, whose profile has the new zip and keeps
 * the stored address2. The profile's own zip yields no action.
 */
package app.message

import analytics.ActionDispatcher
import app.action.Action
import app.action.MessageShowUpdateProfileAddressDialogAction
import app.repository.ProfileRepository2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A prize's shipping address that differs from the profile's asks to update the profile; the same one does not. */
@RunWith(RobolectricTestRunner::class)
class MessageDetailActionCreatorTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun onlyADifferentAddressAsksToUpdateTheProfile() {
        ServerApp.start()
        ServerApp.signIn("message-action")
        val koin = GlobalContext.get()
        val actions = mutableListOf<Action>()
        val dispatcher = object : ActionDispatcher {
            override fun post(action: Action) {
                actions += action
            }
        }
        val profiles = koin.get<ProfileRepository2>()
        val creator = MessageDetailActionCreator(dispatcher, koin.get(), profiles, koin.get())
        // Home's fetch stores the server's profile locally (the repository names it clearProfile).
        val own = runBlocking { profiles.clearProfile(); profiles.load().first() }!!

        fun ask(zipCode: String): List<Action> {
            actions.clear()
            // The call returns a Job. The loop idles the main looper with 10 ms sleeps for up to
            // 500 rounds, until the Job completes, so all actions are posted before they are
            // copied.
            val job = creator.showUpdateProfileAddressDialogIfNeeded(zipCode, 0, "")
            for (i in 0 until 500) {
                ShadowLooper.idleMainLooper()
                if (job.isCompleted) break
                Thread.sleep(10)
            }
            // A copy, because the next ask clears the shared list.
            return actions.toList()
        }

        val asked = ask("9990001").single() as MessageShowUpdateProfileAddressDialogAction
        assertEquals("9990001", asked.profile.zipCode)
        assertEquals(own.address2, asked.profile.address2)
        // A null stored zip is passed as an empty string.
        assertEquals(emptyList<Action>(), ask(own.zipCode ?: ""))
    }
}
