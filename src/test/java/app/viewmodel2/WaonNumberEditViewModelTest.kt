/*
 * Runs the card-number edit view model from Koin against ServerApp, signed in under a fresh name
 * each run. statusAfter sends a register click, then polls while idling the main looper and
 * sleeping between checks. Two numbers must each end in their own error kind. A third, valid
 * number must produce NavigateBack, which a coroutine on the main dispatcher collects while the
 * looper is pumped.
 */
package app.viewmodel2

import android.os.Looper
import app.viewmodel.error.DefaultApiErrorHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The e-money card number: a malformed number, a reserved one, then a valid one that is saved. */
@RunWith(RobolectricTestRunner::class)
class WaonNumberEditViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Polls at most 200 times, 25 ms apart (about five seconds), and stops early only on an Error
     * status; on timeout it returns whatever status is current, so the caller's assertion shows
     * it.
     */
    private fun statusAfter(vm: ScreenViewModel, number: String): WaonNumberEditState.Status {
        vm.sendEvent(WaonNumberEditAction.OnRegisterClick(number))
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val status = vm.state.value?.status
            if (status is WaonNumberEditState.Status.Error) break
            Thread.sleep(25)
        }
        return vm.state.value!!.status
    }

    @Test
    fun refusesMalformedAndReservedNumbersAndSavesAValidOne() {
        ServerApp.start()
        // The nanoTime suffix makes the account name unique to this run.
        ServerApp.signIn("waon-" + System.nanoTime())
        val koin = GlobalContext.get()
        val vm: ScreenViewModel = koin.get<ScreenViewModel>()
        // An empty observer keeps the state LiveData active while its value is read.
        vm.state.observeForever { }

        assertEquals(WaonNumberEditState.Status.Error(WaonNumberEditState.Status.Error.Kind.INCORRECT), statusAfter(vm, "1234567890123456"))
        // Without this reset, the next poll could stop at once on the INCORRECT error still in the
        // state.
        vm.sendEvent(WaonNumberEditAction.CancelClick)
        assertEquals(WaonNumberEditState.Status.Error(WaonNumberEditState.Status.Error.Kind.JMB), statusAfter(vm, "6900177000000005"))

        var effect: WaonNumberEditEffect? = null
        val scope = CoroutineScope(Dispatchers.Main)
        // Collection starts before the click so the effect cannot be missed; it runs on the main
        // looper, which the loop below idles.
        scope.launch { effect = vm.getEffects().first() }
        vm.sendEvent(WaonNumberEditAction.OnRegisterClick("6900179000000001"))
        // Up to 400 rounds of 25 ms, about ten seconds.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (effect != null) break
            Thread.sleep(25)
        }
        // Cancelling ends the collector if no effect came, and the assertion then sees null.
        scope.cancel()
        assertEquals(WaonNumberEditEffect.NavigateBack, effect)
    }
}
