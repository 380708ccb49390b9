/*
 * Takes LoginViewModel and the ActionDispatcher from Koin and sends actions through the
 * dispatcher, idling the main looper after each so the LiveData show the result. pendingSignIn
 * becomes true only after both SetActiveAction and SetReadyAction, and it drops back on
 * SetInactiveAction while enabled stays true. Each NextAction counts: the first two leave timeout
 * unset, and the third sets it to true.
 */
package login.ui

import android.os.Looper
import analytics.ActionDispatcher
import app.action.NextAction
import app.action.SetActiveAction
import app.action.SetInactiveAction
import app.action.SetReadyAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in waits for both ready and active; the third "next" reports a timeout instead of moving on. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun signInPendsOnReadyAndActiveAndTheThirdAttemptTimesOut() {
        val koin = GlobalContext.get()
        val viewModel = koin.get<LoginViewModel>()
        val dispatcher = koin.get<ActionDispatcher>()
        fun send(action: app.action.Action) {
            dispatcher.dispatch(action)
            shadowOf(Looper.getMainLooper()).idle()
        }

        send(SetActiveAction)
        assertEquals(false, viewModel.pendingSignIn.value)
        send(SetReadyAction)
        assertEquals(true, viewModel.pendingSignIn.value)
        send(SetInactiveAction)
        assertEquals(false, viewModel.pendingSignIn.value)
        assertEquals(true, viewModel.enabled.value)

        send(NextAction)
        send(NextAction)
        assertEquals(null, viewModel.timeout.getValue())
        send(NextAction)
        assertEquals(true, viewModel.timeout.getValue())
    }
}
