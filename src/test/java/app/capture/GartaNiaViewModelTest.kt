/*
 * Sends back and cancel events to the receipt-capture view model from Koin and collects its side
 * effects on the main dispatcher. Each event is followed by pumping the main looper so the model's
 * coroutines finish before the checks. Whether a picture has been taken decides the path. With
 * none, back requests cancel at once. With one, back opens the discard confirmation, and the
 * cancel event then ends the capture.
 */
package app.capture

import analytics.writeReceiptImage
import android.os.Looper
import gartania.PictureTakenUseCaseImpl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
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

/** Leaving the receipt capture: at once with no receipt taken, after a discard confirmation with one. */
@RunWith(RobolectricTestRunner::class)
class GartaNiaViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun backCancelsAtOnceWithoutReceiptsAndAsksToDiscardTakenOnes() {
        ServerApp.start()
        val koin = GlobalContext.get()
        val viewModel = koin.get<BaseStateViewModel>()
        val effects = mutableListOf<CaptureSideEffect>()
        // Collection runs on Main, so effects only arrive while the looper is idled.
        GlobalScope.launch(Dispatchers.Main) { viewModel.effects.collect { effects += it } }
        fun send(event: CaptureEvent) {
            viewModel.sendEvent(event)
            // A hundred rounds of idling with 5 ms sleeps, about half a second in all, give the
            // work time to finish.
            for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        }

        send(CaptureEvent.OnBackRequest(false))
        assertEquals(listOf(CaptureSideEffect.CancelGartaNiaRequested), effects)
        assertEquals(null, viewModel.state.value!!.dialogType)

        val still = writeReceiptImage(File.createTempFile("still", ".png"), "")
        // Feeding a blank image's bytes through the use case records a taken picture, which makes
        // the next back press ask first.
        runBlocking { PictureTakenUseCaseImpl(koin.get(), koin.get(), koin.get())(still.readBytes().toList(), false, 480, 320, false) }
        send(CaptureEvent.OnBackRequest(false))
        // No new effect is emitted; the count stays at the one effect from the first back press.
        assertEquals(1, effects.size)
        assertEquals(GartaNiaState.DialogType.DiscardReceiptsConfirmation, viewModel.state.value!!.dialogType)

        // Cancelling from the dialog clears it, ends processing and emits the cancel effect.
        send(CaptureEvent.OnCancelTakePicture(false))
        assertEquals(null, viewModel.state.value!!.dialogType)
        assertEquals(false, viewModel.state.value!!.isProcessing)
        assertEquals(CaptureSideEffect.CancelGartaNiaRequested, effects.last())
    }
}
