/*
 * The first test builds the activity from createIntent and checks that the intent targets the
 * alias. It advances the looper 121 seconds, finds the view model in the store, checks the
 * finished state, and then sends the return event. The second test builds the view model by hand
 * from its reducer, start-flow use case and error handler. It records the suffix of each state
 * that shows progress and checks the order and count of those suffixes.
 */
package jp.cyrinix.code.view.veltevan

import analytics.CrashReporter
import app.coin.loader.ServerBusyV2StartFlowUseCaseImpl
import app.serverbusy.createIntent
import app.viewmodel.error.DefaultApiErrorHandler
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import veltevan.Event
import veltevan.ServerBusyV2ReducerImpl
import veltevan.ServerBusyV2ViewModel
import veltevan.ServerBusyV2ViewModelImpl
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ServerBusyV2ActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun waitEndsWithTheReturnButtonEnabledAndReturnCloses() {
        val intent = createIntent(RuntimeEnvironment.getApplication(), ServerBusyV2CallParam)
        assertEquals(ServerBusyV2ActivityAlias::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ServerBusyV2Activity::class.java, intent).setup().get()
        // Advancing the main looper's clock 121 simulated seconds runs the whole timed wait at
        // once, so the state read next is the one after it.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS)
        val store = activity.viewModelStore
        // mapNotNull skips keys whose lookup returns null, and single() requires exactly one
        // matching view model.
        val viewModel = store.keys().mapNotNull { store[it] }.filterIsInstance<ServerBusyV2ViewModel>().single()
        val done = viewModel.state.value!!
        assertFalse(done.showProgress)
        assertEquals("", done.suffix)
        assertTrue(done.isButtonEnabled)

        viewModel.onEvent(Event.OnReturnClicked)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun suffixCyclesZeroToTwoDotLeadersWhileWaiting() {
        val errors = DefaultApiErrorHandler(GlobalContext.get().get<CrashReporter>())
        // Only the CrashReporter is taken from Koin; the view model and its parts are built
        // directly, outside the activity.
        val viewModel = ServerBusyV2ViewModelImpl(ServerBusyV2ReducerImpl(), ServerBusyV2StartFlowUseCaseImpl(), errors)
        val suffixes = mutableListOf<String>()
        // observeForever needs no lifecycle owner, and states with progress hidden are left out of
        // the list.
        viewModel.state.observeForever { if (it.showProgress) suffixes += it.suffix }
        viewModel.onEvent(Event.OnCreate)
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS)
        // The expected order is two empty suffixes, then one and two ellipsis characters, then
        // empty again.
        assertEquals(listOf("", "", "\u2026", "\u2026\u2026", ""), suffixes.take(5))
        assertEquals(120, suffixes.size)
        assertTrue(viewModel.state.value!!.isButtonEnabled)
    }
}
