/*
 * Dispatches CaptureActions to a CaptureReducer and reads its state. Dialogs replace one another,
 * isProcessing is a plain flag rather than a count, and ResetCaptureState clears the dialog.
 */
package app.capture

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CaptureReducerTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun oneDialogAtATimeAndOneEndProcessEndsNestedBegins() {
        val store = CaptureReducer()
        store.dispatch(CaptureAction.ShowLongGartaNiaGuideDialog)
        // The second dialog replaces the first instead of queueing behind it.
        store.dispatch(CaptureAction.ShowCameraXTakePictureFailedDialog("busy"))
        assertEquals(GartaNiaState.DialogType.CameraXTakePictureFailed("busy"), store.state.value!!.dialogType)

        store.dispatch(CaptureAction.BeginProcess)
        store.dispatch(CaptureAction.BeginProcess)
        // Two begins and one end leave processing off, so nested begins are not counted.
        store.dispatch(CaptureAction.EndProcess)
        assertFalse(store.state.value!!.isProcessing)

        store.dispatch(CaptureAction.ResetCaptureState)
        assertNull(store.state.value!!.dialogType)
    }
}
