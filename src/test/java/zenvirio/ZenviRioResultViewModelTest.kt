/*
 * Checks how the result view model fills its state over time for an ad reward and for a tutorial
 * reward. It is built from a reducer, a delay helper and an error handler from Koin. Time moves
 * only when the test idles the main looper for set spans.
 */
package zenvirio

import app.state.ScreenEvent
import app.state.ZenviRioResultState
import app.viewmodel.error.DefaultApiErrorHandler
import dispatch.DelayActionCreatorHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Movement bottle result: an ad reward shows the ad loading for a second first; the tutorial's shows at once. */
@RunWith(RobolectricTestRunner::class)
class ZenviRioResultViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun viewModel() = ZenviRioResultViewModelImpl(
        ZenviRioResultReducer(), DelayActionCreatorHelper(), DefaultApiErrorHandler(GlobalContext.get().get()),
    )

    @Test
    fun adRewardWaitsForTheAdAndTutorialRewardDoesNot() {
        val vm = viewModel()
        vm.handleEvent(ScreenEvent.OnCreate(ScreenEvent.OnCreate.OnCreateType.Shard(5)))
        // After 500 ms the Shard(5) reward is still hidden: progress is true and the bottom shows
        // the ad.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(ZenviRioResultState(progress = true, bottomType = ZenviRioResultState.BottomType.Ad), vm.getState().value)
        // Another 600 ms passes the one-second mark (1100 ms in all), so progress ends and
        // Shard(5) shows.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(
            ZenviRioResultState(false, true, ZenviRioResultState.RewardType2.Shard(5), ZenviRioResultState.BottomType.Ad),
            vm.getState().value,
        )

        val tutorial = viewModel()
        // Tutorial(3, 40) gives a Shard(3) reward and a Tutorial(40) bottom. Idling with no span
        // runs only tasks that are already due, so the state is final at once.
        tutorial.handleEvent(ScreenEvent.OnCreate(ScreenEvent.OnCreate.OnCreateType.Tutorial(3, 40)))
        ShadowLooper.idleMainLooper()
        assertEquals(
            ZenviRioResultState(false, true, ZenviRioResultState.RewardType2.Shard(3), ZenviRioResultState.BottomType.Tutorial(40)),
            tutorial.getState().value,
        )
    }
}
