/*
 * Runs IvrAuthenticationViewModel against the in-process server, with a Recorder registered on the
 * ActionReceiver to collect the actions it posts. runUntilFinished drives each request until the
 * finish action arrives. The refused number is tried first so the stored send time can be seen to
 * stay at 0 before the accepted number sets it.
 */
package app.ivr.viewmodel

import android.os.Looper
import app.action.Action
import app.action.ErrorAction
import app.action.IvrAuthenticationFinishAction
import app.action.IvrAuthenticationStartAction
import app.action.IvrAuthenticationSuccessAction
import app.preference.PreferenceStore
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.viewmodel2.ActionReceiver
import stubs.server.Server

/** An IVR request asks the server to call the number and stores when; a number the server refuses ends in an error. */
@RunWith(RobolectricTestRunner::class)
class IvrAuthenticationViewModelTest {
    /**
     * Keeps every action passed to onEvent, in arrival order.
     */
    class Recorder {
        val actions = mutableListOf<Action>()
        fun onEvent(action: Action) {
            actions += action
        }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Clears earlier actions, runs the request, then alternates a main-looper idle and a 10 ms
     * sleep for up to 500 rounds, about 5 s. It stops as soon as IvrAuthenticationFinishAction
     * appears. On timeout it just returns and the assertions that follow fail.
     */
    private fun runUntilFinished(recorder: Recorder, block: () -> Unit) {
        recorder.actions.clear()
        block()
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (IvrAuthenticationFinishAction in recorder.actions) break
            Thread.sleep(10)
        }
    }

    @Test
    fun requestsACallAndRecordsTheTime() {
        ServerApp.start()
        // nanoTime gives each run a fresh user name.
        ServerApp.signIn("ivr-" + System.nanoTime())
        val koin = GlobalContext.get()
        val recorder = Recorder()
        koin.get<ActionReceiver>().register(recorder)
        val viewModel = koin.get<IvrAuthenticationViewModel>()
        val pref = koin.get<PreferenceStore>()

        runUntilFinished(recorder) { viewModel.postIvrAuthentication("ivr", "12345") }
        // 12345 is refused: an ErrorAction tagged "ivr" is posted and the send time stays 0.
        assertTrue(recorder.actions.any { it is ErrorAction && it.tag == "ivr" })
        assertEquals(0L, pref.getPhoneNumberSendTime())

        runUntilFinished(recorder) { viewModel.postIvrAuthentication("ivr", "09012345678") }
        // An accepted number posts start, success and finish in that order, and nothing else.
        assertEquals(
            listOf<Action>(IvrAuthenticationStartAction, IvrAuthenticationSuccessAction, IvrAuthenticationFinishAction),
            recorder.actions
        )
        // The server now holds an SMS code for the number it was asked to call.
        assertNotNull(Server.smsCode("09012345678"))
        assertTrue(pref.getPhoneNumberSendTime() > 0L)
    }
}
