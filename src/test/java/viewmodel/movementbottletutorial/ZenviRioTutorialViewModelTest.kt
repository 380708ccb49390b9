/*
 * Drives the tutorial view model with a loader that returns a fixed result, then reads its state
 * and its next effect. The send helper runs each event and then idles the main looper, so posted
 * changes are in place before the asserts. One test follows the answers about location permission
 * from the intermission slide. The other checks that a successful result is passed on as an effect
 * and that a failed one raises the error dialog flag.
 */
package viewmodel.movementbottletutorial

import android.Manifest
import analytics.Analytics
import app.async.AsyncValueSource
import app.async.ExecutionResult
import app.viewmodel.error.DefaultApiErrorHandler
import jp.cyrinix.code.model.movement.ZenviRioTutorialRequestPermissionType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import movement.tutorial.Effect
import movement.tutorial.Event
import movement.tutorial.ZenviRioTutorialState.Slide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Movement bottle tutorial: where the location permission answers lead, and a failed reward. */
@RunWith(RobolectricTestRunner::class)
class ZenviRioTutorialViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Only the loader's result varies; the error handler and analytics come from Koin, so Koin
     * must already be running when this is called.
     */
    private fun viewModel(result: ExecutionResult) = ZenviRioTutorialViewModelImpl(
        ZenviRioTutorialReducer(),
        object : AsyncValueSource {
            override suspend fun load(): ExecutionResult = result
        },
        DefaultApiErrorHandler(GlobalContext.get().get()),
        GlobalContext.get().get<Analytics>(),
    )

    /**
     * Idling after onEvent runs whatever the event posted to the main looper, so the next read
     * sees the new slide.
     */
    private fun ZenviRioTutorialViewModelImpl.send(event: Event) {
        onEvent(event)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun backgroundLocationDeniedOnAndroid11AsksForItInSettings() {
        val vm = viewModel(ExecutionResult.Succeed(3, 40))
        val fine = Manifest.permission.ACCESS_FINE_LOCATION
        val background = Manifest.permission.ACCESS_BACKGROUND_LOCATION
        val type = ZenviRioTutorialRequestPermissionType.WHILE_ONLY_DENY

        // Only what the system dialog can ask for goes to it.
        vm.send(Event.OnNextOnIntermissionClick(type, listOf(fine, background)))
        assertEquals(Slide.Intermission, vm.state.value!!.slide)
        // first() waits for the next effect; withTimeout makes a missing effect fail after five
        // seconds instead of hanging the test.
        assertEquals(Effect.OpenSystemPermissionDialog(listOf(fine)), runBlocking { withTimeout(5000) { vm.observeEffects().first() } })

        // Background is not in the dialog's answers, so it counts as still denied.
        vm.send(Event.OnSystemPermissionDialogResult(type, listOf(fine, background), mapOf(fine to true)))
        assertEquals(Slide.PleaseGrant(Slide.PleaseGrant.Option.ENABLE_TO_ACCUMULATE_AT_BACKGROUND), vm.state.value!!.slide)
        assertEquals(Effect.ShowBottomSheet, runBlocking { withTimeout(5000) { vm.observeEffects().first() } })

        // Before Android 10 any answer leads back to the permission slide.
        vm.send(Event.OnSystemPermissionDialogResult(ZenviRioTutorialRequestPermissionType.ALLOW_DENY, listOf(fine), mapOf(fine to false)))
        assertEquals(Slide.Permission, vm.state.value!!.slide)
    }

    @Test
    fun rewardIsPassedOnAndAFailureShowsTheErrorDialog() {
        val vm = viewModel(ExecutionResult.Succeed(3, 40))
        vm.send(Event.OnFakeAdCloseClick(isLocationPermissionGranted = true))
        // The values 3 and 40 from Succeed come back unchanged in CallResult, and the dialog flag
        // stays false.
        assertEquals(Effect.CallResult(3, 40), runBlocking { withTimeout(5000) { vm.observeEffects().first() } })
        assertEquals(false, vm.state.value!!.showPostErrorDialog)

        // A fresh view model whose loader fails raises the flag, and it is read right after send's
        // idle.
        val failing = viewModel(ExecutionResult.Failed)
        failing.send(Event.OnFakeAdCloseClick(isLocationPermissionGranted = false))
        assertEquals(true, failing.state.value!!.showPostErrorDialog)
    }
}
