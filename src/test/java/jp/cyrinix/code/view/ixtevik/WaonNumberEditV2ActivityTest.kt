/*
 * Drives the number screen through its view model. A register event must leave the status at the
 * INCORRECT error, and a back press must return the status to Idle without finishing the activity.
 * Each event is followed by idling the main looper, so that state updates posted there are applied
 * before state.value is read.
 */
package jp.cyrinix.code.view.ixtevik

import android.os.Looper
import app.theme.IntentBuilder
import app.viewmodel2.ScreenViewModel
import app.viewmodel2.WaonNumberEditAction
import app.viewmodel2.WaonNumberEditState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The e-money card number screen shows why a number is refused, and back closes that message. */
@RunWith(RobolectricTestRunner::class)
class WaonNumberEditV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aMalformedNumberShowsTheErrorAndBackDismissesIt() {
        val intent = IntentBuilder.createIntent(RuntimeEnvironment.getApplication(), WaonNumberEditV2Activity::class.java, WaonNumberEditV2CallParam.instance)
        val controller = Robolectric.buildActivity(WaonNumberEditV2Activity::class.java, intent).setup()
        val activity = controller.get()
        val viewModel = activity.getViewModel<ScreenViewModel>()
        viewModel.sendEvent(WaonNumberEditAction.OnRegisterClick("1234567890123456"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            WaonNumberEditState.Status.Error(WaonNumberEditState.Status.Error.Kind.INCORRECT),
            viewModel.state.value?.status,
        )
        // Back goes through the dispatcher. While the error shows, the screen's callback takes it
        // and clears the error instead of closing, as the isFinishing check confirms.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WaonNumberEditState.Status.Idle, viewModel.state.value?.status)
        assertEquals(false, activity.isFinishing)
        // The lifecycle is run down to destroy within the test, before stopApp stops Koin.
        controller.pause().stop().destroy()
    }
}
