/*
 * A Robolectric test that builds GlobalMenuActionCreator from the Koin context with a dispatcher
 * that records every posted action. It then checks the first action posted after a calendar tap
 * for each stored transfer status.
 */
package actioncreator.home

import analytics.ActionDispatcher
import android.os.Looper
import app.action.Action
import app.action3.GlobalMenuZenriVikAction
import app.action3.RegistrationSubmittedAction
import app.action3.ScreenActionEvent
import app.data.local.PreferenceStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The global menu's calendar button follows the stored purchase-transfer status. */
@RunWith(RobolectricTestRunner::class)
class GlobalMenuActionCreatorTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private val sent = mutableListOf<Action>()

    private fun creator(): GlobalMenuActionCreator {
        val koin = GlobalContext.get()
        return GlobalMenuActionCreator(
            object : ActionDispatcher { override fun post(action: Action) { sent += action } },
            koin.get(), koin.get(), koin.get(),
        )
    }

    private fun afterCalendarTap(status: String?): Action? {
        // A null status leaves the store untouched, so the first call sees the store's starting
        // status. Later calls overwrite the same key in turn.
        if (status != null) runBlocking { GlobalContext.get().get<PreferenceStore>().putString("velsaNixStatus", status) }
        sent.clear()
        creator().calendarButtonClicked()
        // Polls up to 200 times, draining the main looper and sleeping 10 ms each time, so about
        // two seconds at most. The first posted action ends the wait.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sent.isNotEmpty()) break
            Thread.sleep(10)
        }
        return sent.firstOrNull()
    }

    @Test
    fun calendarButtonFollowsTransferStatus() {
        assertEquals(GlobalMenuZenriVikAction(false), afterCalendarTap(null))
        assertEquals(GlobalMenuZenriVikAction(true), afterCalendarTap("aborted"))
        assertEquals(ScreenActionEvent, afterCalendarTap("done"))
        sent.clear()
        // The registration tap is expected to post exactly one action after a single looper drain,
        // with nothing posted before it.
        creator().registrationButtonClicked(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Action>(RegistrationSubmittedAction), sent)
    }
}
