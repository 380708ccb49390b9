/*
 * Tests DorleTroV2ViewModel with a register use case that either returns or throws a given
 * exception, so one failure value drives each outcome. register() sends a click with a fixed
 * number, idles the main looper and reads the resulting StateChange. A successful case is also
 * checked for the Finish effect.
 */
package dorletro

import api.ApiConflictException
import api.ApiTimeoutException
import app.viewmodel.error.DefaultApiErrorHandler
import dravinex.usecase.DorleTroV2RegisterUseCase
import dorletro.DorleTroState.StateChange
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Member-number registration: a taken number and a timeout show their own errors; success closes the screen. */
@RunWith(RobolectricTestRunner::class)
class DorleTroV2ViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * A null failure makes execute return normally; any other exception is thrown as it is.
     */
    private fun viewModel(failure: Exception?): DorleTroV2ViewModel {
        val useCase = object : DorleTroV2RegisterUseCase {
            override suspend fun execute(nickname: String) {
                if (failure != null) throw failure
            }
        }
        // DefaultApiErrorHandler takes its dependency from the running Koin graph.
        return DorleTroV2ViewModel(DorleTroV2ReducerImpl(), useCase, DefaultApiErrorHandler(GlobalContext.get().get()))
    }

    private fun DorleTroV2ViewModel.register(): StateChange {
        onEvent(DorleTroEvent.OnRegisterClick("12345678"))
        ShadowLooper.idleMainLooper()
        return state.value!!.change
    }

    @Test
    fun registrationOutcomesMapToTheirStates() {
        // A conflict maps to UNPROCESSABLE_ENTITY and a timeout to NETWORK.
        assertEquals(StateChange.Failure(StateChange.Failure.Reason.UNPROCESSABLE_ENTITY), viewModel(ApiConflictException.INSTANCE).register())
        assertEquals(StateChange.Failure(StateChange.Failure.Reason.NETWORK), viewModel(ApiTimeoutException.INSTANCE).register())
        // An exception with no mapped reason leaves the change at Idle rather than Failure.
        assertEquals(StateChange.Idle, viewModel(IllegalStateException("boom")).register())

        val ok = viewModel(null)
        // On success the state stays at Loading; the screen closing shows only as the effect.
        assertEquals(StateChange.Loading, ok.register())
        // Waits at most five seconds for the first effect.
        assertEquals(DorleTroEffect.Finish, runBlocking { withTimeout(5000) { ok.effects.first() } })
    }
}
