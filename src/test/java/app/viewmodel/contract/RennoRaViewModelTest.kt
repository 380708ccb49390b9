/*
 * Tests RennoRaViewModelImpl with every use case replaced by a dynamic proxy that returns one
 * fixed result, so only the reducer and the view model's own branching run. Each case builds a
 * view model with a chosen registration flag and sends events through sendEvent. After the main
 * looper is idled, the test reads dialog changes from getState(). One-off navigation is read as
 * the first value of getEffects().
 */
package app.viewmodel.contract

import app.viewmodel.error.DefaultApiErrorHandler
import jp.cyrinix.code.model.shard.Shard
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
import rennora.RennoRaOnClickGachaUseCase
import rennora.RennoRaOnClickShardUseCase
import rennora.RennoRaOnClickShardUseCaseResult
import rennora.RennoRaOnClickZalsaNorUseCase
import rennora.RennoRaOnClickZalsaNorUseCaseResult
import rennora.RennoRaOnCreateUseCase
import java.lang.reflect.Proxy

/** Coin hub: purchase registration opens only when enabled, and a confirmed shard is handed on. */
@RunWith(RobolectricTestRunner::class)
class RennoRaViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Any interface T is implemented by a java.lang.reflect.Proxy whose handler ignores the method
     * and its arguments and returns result for every call, so a suspend method completes at once
     * with that value.
     */
    private inline fun <reified T> answering(result: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> result } as T

    /**
     * One shard is used throughout, so both the dialog and the effect can be compared with it by
     * equality.
     */
    private val shard = Shard(3, true, 10, 5, 2, 1, 5)

    /**
     * The ZalsaNor use case's result carries the flag that OnClickGacha's outcome is expected to
     * depend on.
     */
    private fun viewModel(registrationEnabled: Boolean) = RennoRaViewModelImpl(
        RennoRaReducer(),
        answering<RennoRaOnCreateUseCase>(null),
        answering<RennoRaOnClickZalsaNorUseCase>(RennoRaOnClickZalsaNorUseCaseResult(registrationEnabled)),
        answering<RennoRaOnClickGachaUseCase>(null),
        answering<RennoRaOnClickShardUseCase>(RennoRaOnClickShardUseCaseResult(shard)),
        DefaultApiErrorHandler(GlobalContext.get().get()),
    )

    /**
     * Waits up to five seconds for the first effect; withTimeout throws rather than blocking
     * forever when none is emitted.
     */
    private fun RennoRaViewModelImpl.firstEffect(): CallAction = runBlocking { withTimeout(5000) { getEffects().first() } }

    @Test
    fun purchaseRegistrationOpensOnlyWhenEnabled() {
        val disabled = viewModel(registrationEnabled = false)
        disabled.sendEvent(ViewAction.OnClickGacha)
        ShadowLooper.idleMainLooper()
        // With registration disabled the state shows the registration prompt.
        assertEquals(RennoRaState.RennoRaDialog.EncourageRegistrationDialog, disabled.getState().value!!.visibleDialog)

        val enabled = viewModel(registrationEnabled = true)
        enabled.sendEvent(ViewAction.OnClickGacha)
        // With registration enabled, the effect is awaited directly instead of after idling the
        // looper, and it must be CallRefresh.
        assertEquals(CallAction.CallRefresh, enabled.firstEffect())
    }

    @Test
    fun confirmedShardIsHandedOnAndDialogCleared() {
        val vm = viewModel(registrationEnabled = true)
        vm.sendEvent(ViewAction.OnClickHome)
        ShadowLooper.idleMainLooper()
        // OnClickHome alone opens the confirmation dialog, which holds the shard returned by the
        // Shard use case.
        assertEquals(RennoRaState.RennoRaDialog.ShardConfirmGoToHome(shard), vm.getState().value!!.visibleDialog)
        // Passing true with the same shard confirms it; the effect must carry that shard and the
        // dialog must then be gone.
        vm.sendEvent(ViewAction.OnDismissShardConfirmGoToHomeDialog(true, shard))
        assertEquals(CallAction.CallShard(shard), vm.firstEffect())
        ShadowLooper.idleMainLooper()
        // Idling after the effect has been taken lets the cleared dialog be observed in the state.
        assertEquals(null, vm.getState().value!!.visibleDialog)
    }
}
