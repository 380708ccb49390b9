/*
 * Checks the opinion screen's view model against a started ServerApp. An empty message keeps
 * submit disabled and a non-empty one enables it. A submission must end in exactly one
 * SubmitSucceeded effect with loading cleared. The view model is built by hand around a submitter
 * and repository whose service and crash reporter come from Koin's global context, which is
 * stopped after each test.
 */
package app.opinion.viewmodel

import analytics.CrashReporter
import androidx.activity.ComponentActivity
import app.repository.OpinionRepositoryImpl
import data.remote.OpinionService
import jp.cyrinix.code.model.opinion.DeviceInformation
import jp.cyrinix.code.model.opinion.NewOpinion
import network.ServerApp
import opinion.OpinionSubmitter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OpinionViewModelTest {

    @After
    fun stopApp() {
        // Clears the global Koin context so the next test's GlobalContext.get() sees only what
        // that test started.
        stopKoin()
    }

    @Test
    fun sendingNeedsAMessageAndReportsSuccessOnceTheServerTookIt() {
        ServerApp.start()
        ServerApp.signIn("opinion")
        val koin = GlobalContext.get()
        val viewModel = OpinionViewModel(OpinionSubmitter(OpinionRepositoryImpl(koin.get<OpinionService>())), koin.get<CrashReporter>())
        viewModel.onMessageChanged("")
        assertFalse(viewModel.state.value!!.canSubmit)
        viewModel.onMessageChanged("More shops, please")
        assertTrue(viewModel.state.value!!.canSubmit)

        // LiveData delivers only to an active owner, so a real activity moved through its
        // lifecycle is needed to receive effects.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val events = mutableListOf<OpinionUiEvent>()
        viewModel.effects.observe(owner) { events += it }
        viewModel.submit(NewOpinion("15", DeviceInformation("b", "m", "x"), "11.2.1", "More shops, please"))
        // Submission completes asynchronously. Each pass runs whatever has been posted to the
        // paused main looper, then waits 10 ms, stopping once an effect arrives, so the wait is at
        // most about 10 seconds.
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper()
            if (events.isNotEmpty()) break
            Thread.sleep(10)
        }
        // Comparing whole lists also fails on a duplicate success or an extra event.
        assertEquals(listOf<OpinionUiEvent>(OpinionUiEvent.SubmitSucceeded), events)
        assertFalse(viewModel.state.value!!.isLoading)
    }
}
