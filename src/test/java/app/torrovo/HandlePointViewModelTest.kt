/*
 * Checks which dialog or effect the point hub view model produces for shard, gacha and exchange
 * taps. Each use case is a proxy that answers any call with a fixed result, and the real reducer
 * turns those results into state. dialogAfter dispatches an action, drains the main looper and
 * reads the dialog. The exchange effect is read from the effects flow.
 */
package app.torrovo

import app.usecase.CreatePointUseCase
import app.usecase.ExternalServiceButtonClickUseCase
import app.usecase.ExternalServiceButtonClickUseCaseResult
import app.usecase.GachaUseCase
import app.usecase.GachaUseCaseResult
import app.usecase.HandlePointOnClickShardUseCaseResult
import app.usecase.OfferwallStatusUseCase
import app.usecase.PointUseCase
import app.usecase.ZalsaNorUseCase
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
import java.lang.reflect.Proxy

/** Point hub: which dialog a shard or gacha tap opens, and exchanges waiting on phone authentication. */
@RunWith(RobolectricTestRunner::class)
class HandlePointViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    // The use cases' suspend execute answers at once with the given result.
    private inline fun <reified T> answering(result: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> result } as T

    /**
     * Only the remaining count and the acquirable flag vary; the other shard fields are fixed.
     */
    private fun shard(remaining: Int, acquirable: Boolean) = Shard(3, acquirable, 10, 5, remaining, 1, 5)

    private fun viewModel(shard: Shard = shard(5, true), playable: Boolean = true, authenticated: Boolean = true) =
        HandlePointViewModelImpl(
            HandlePointReducer(),
            answering<CreatePointUseCase>(null),
            answering<ZalsaNorUseCase>(null),
            answering<GachaUseCase>(GachaUseCaseResult(playable)),
            answering<PointUseCase>(HandlePointOnClickShardUseCaseResult(shard)),
            answering<ExternalServiceButtonClickUseCase>(ExternalServiceButtonClickUseCaseResult(authenticated)),
            answering<OfferwallStatusUseCase>(null),
            DefaultApiErrorHandler(GlobalContext.get().get()),
        )

    /**
     * Draining the main looper lets the view model's work finish before the state is read.
     */
    private fun HandlePointViewModelImpl.dialogAfter(action: HandlePointAction): HandlePointState.DialogType? {
        handleEvent(action)
        ShadowLooper.idleMainLooper()
        return state.value!!.dialogType
    }

    @Test
    fun shardDailyLimitComesBeforeCoinShortage() {
        // Remaining 0 and not acquirable gives the daily limit, so the limit is checked before the
        // coin shortage. Remaining 2 and not acquirable gives the shortage.
        val limitAndShort = shard(0, false)
        assertEquals(HandlePointState.DialogType.ShardDayLimit, viewModel(shard = limitAndShort).dialogAfter(HandlePointAction.OnShardButtonClick))
        assertEquals(HandlePointState.DialogType.ShardCoinShortage, viewModel(shard = shard(2, false)).dialogAfter(HandlePointAction.OnShardButtonClick))
        val ok = shard(2, true)
        // An acquirable shard gives the home-navigation confirmation carrying that same shard.
        assertEquals(HandlePointState.DialogType.ShardConfirmHomeNavigation(ok), viewModel(shard = ok).dialogAfter(HandlePointAction.OnShardButtonClick))
        assertEquals(HandlePointState.DialogType.GachaDayLimit, viewModel(playable = false).dialogAfter(HandlePointAction.OnGachaButtonClick))
    }

    @Test
    fun exchangeAsksForPhoneAuthenticationFirst() {
        // Without phone authentication, the exchange tap opens the SMS dialog instead of
        // requesting the exchange.
        assertEquals(HandlePointState.DialogType.SmsAuthentication, viewModel(authenticated = false).dialogAfter(HandlePointAction.OnDPointButtonClick))

        val vm = viewModel(authenticated = true)
        // When authenticated, no dialog opens and the exchange request goes out as an effect. The
        // 5 s timeout fails the test rather than hanging if no effect comes.
        assertEquals(null, vm.dialogAfter(HandlePointAction.OnDPointButtonClick))
        assertEquals(POINT_UI_Request.OnDPointExchangeRequest, runBlocking { withTimeout(5000) { vm.observeEffects().first() } })
    }
}
