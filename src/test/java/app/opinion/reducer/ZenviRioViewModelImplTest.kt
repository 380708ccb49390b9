/*
 * Signs a fresh user in on the in-process server, grants movement reward points, and drives
 * MovementBottleViewModel from Koin through onEvent. After each step it polls the state with
 * idleUntil. The first test gathers commands from the events flow in a main-dispatcher coroutine
 * and cancels it at the end. The last test calls OpinionReducer.reduce directly, feeding each
 * returned state into the next effect.
 */
package app.opinion.reducer

import ads.events.AdEvent
import ads.events.MovementBottleState
import ads.events.MovementBottleViewModel
import ads.events.MovementCommand
import ads.events.MovementEffect
import jp.cyrinix.code.model.movement.AdType
import android.os.Looper
import app.repository.MovementRepository
import app.repository.ShardRepository
import jp.cyrinix.code.model.movement.RewardButtonState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The movement bottle's view model against the server: a full bottle makes both reward buttons
 * pressable with the server's ad-reward range, a first visit calls the tutorial, the permissions
 * on resume land where they belong, and the button without an ad exchanges the bottle; an ad's
 * steps in the reducer.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviRioViewModelImplTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Up to 400 rounds of main-looper idle and 10 ms sleep, about 4 s. It returns on timeout too,
     * which leaves the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(10)
        }
    }

    @Test
    fun aFullBottleIsShownAndExchanged() {
        ServerApp.start()
        ServerApp.signIn("bottle-" + System.nanoTime())
        val koin = GlobalContext.get()
        runBlocking {
            // The loading step before home stores the shard row; one bottle is 5000 points.
            koin.get<ShardRepository>().clearShards()
            koin.get<MovementRepository>().grantRewardPoints(5000.0)
        }
        val viewModel = koin.get<MovementBottleViewModel>()
        // A lambda, so each check reads the current state value rather than an earlier snapshot.
        val state = { viewModel.state.value!! }
        val commands = mutableListOf<MovementCommand>()
        // The collector runs on Dispatchers.Main, which is the main looper that idleUntil idles,
        // so the commands arrive during those waits.
        val screen = CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { commands += it } }

        viewModel.onEvent(AdEvent.OnCreate(true, true, true, true))
        viewModel.onEvent(AdEvent.Load)
        idleUntil { state().bottleValues.isNotEmpty() }
        // The percentage is a fraction: 1.0 is a full bottle, compared here with zero tolerance.
        assertEquals(1.0, state().bottleValues.first().percentage, 0.0)
        assertEquals(RewardButtonState.ACTIVE, state().adRewardButtonState)
        assertEquals(RewardButtonState.ACTIVE, state().noAdRewardButtonState)
        // The server's ad-reward range, as min to max.
        assertEquals(5 to 9, state().adRewardNorroVikMin to state().adRewardNorroVikMax)
        assertEquals(MovementBottleState.Status.Idle, state().status)
        // After the load, the tutorial command is the only command so far.
        idleUntil { commands.isNotEmpty() }
        assertEquals(listOf<MovementCommand>(MovementCommand.CallTutorial), commands)

        // Only location is false, so the wait ends when that flag drops, and all three flags must
        // then match the event.
        viewModel.onEvent(AdEvent.OnActivityResume(locationPermissionGranted = false, notificationPermissionGranted = true, bluetoothEnabled = true))
        idleUntil { !state().isLocationPermissionGranted }
        assertEquals(listOf(false, true, true), state().let { listOf(it.isLocationPermissionGranted, it.isNotificationPermissionGranted, it.isBluetoothEnabled) })

        // The button without an ad empties the full bottle to 0.0. It then sends a second command,
        // a CallResultWithCodeCoin whose gauge animation flag is false.
        viewModel.onEvent(AdEvent.OnClickPurchaseRewardButton)
        idleUntil { state().bottleValues.first().percentage == 0.0 }
        assertEquals(0.0, state().bottleValues.first().percentage, 0.0)
        idleUntil { commands.size == 2 }
        assertEquals(false, (commands[1] as MovementCommand.CallResultWithCodeCoin).isAnimateNorroVikGauge)
        // Cancels the collector so it does not outlive the test.
        screen.cancel()
    }

    /** 5650 points fill one bottle and 13% of the next, whose digits read 1 and 3. */
    @Test
    fun aPartlyFilledBottleShowsItsPercentage() {
        ServerApp.start()
        ServerApp.signIn("i72-bottle-" + System.nanoTime())
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<ShardRepository>().clearShards()
            koin.get<MovementRepository>().grantRewardPoints(5650.0)
        }
        val viewModel = koin.get<MovementBottleViewModel>()
        viewModel.onEvent(AdEvent.OnCreate(true, true, true, true))
        viewModel.onEvent(AdEvent.Load)
        idleUntil { viewModel.state.value!!.bottleValues.isNotEmpty() }
        // Index 1 is the second bottle, holding the 650 points left over out of 5000: 650 / 5000 =
        // 13%, so there is no hundreds digit.
        val partial = viewModel.state.value!!.bottleValues[1]
        assertEquals(listOf(null, 1, 3), listOf(partial.hundredDigit, partial.tensDigit, partial.onesDigit))
    }

    @Test
    fun anAdShownBeforeItLoadsWaitsForItAndAStalledLoadFails() {
        val reducer = OpinionReducer()
        // LoadAdState requests the rewarded ad. Asking to show it before it is ready keeps it
        // Loading.
        val requested = reducer.reduce(MovementBottleState(), MovementEffect.LoadAdState(AdType.REWARDED))
        val waiting = reducer.reduce(requested, MovementEffect.HandleAdShowState(AdType.REWARDED))
        assertEquals(MovementBottleState.AdState.Loading, waiting.rewardedAdState)
        // HandleAdReadyState on the waiting state moves it straight to Shown.
        assertEquals(MovementBottleState.AdState.Shown, reducer.reduce(waiting, MovementEffect.HandleAdReadyState(AdType.REWARDED)).rewardedAdState)
        // CheckTimeout on the same waiting state reports FAILED_TO_LOAD and resets the rewarded
        // slot to Idle.
        val stalled = reducer.reduce(waiting, MovementEffect.CheckTimeout(AdType.REWARDED))
        assertEquals(MovementBottleState.Status.Error(MovementBottleState.ErrorKind.FAILED_TO_LOAD), stalled.status)
        assertEquals(MovementBottleState.AdState.Idle, stalled.rewardedAdState)
        // The interstitial slot is untouched by the rewarded ad's steps.
        assertEquals(MovementBottleState.AdState.Idle, stalled.interstitialAdState)
    }
}
