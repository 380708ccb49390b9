/*
 * Reaches the screen's view model through the activity's ViewModelStore, not through its views,
 * and sends events to it directly. After each event it idles the main looper, so that the posted
 * work that shows or hides the dialog has run before the dialog is checked.
 */
package jp.cyrinix.code.view.tamarushardhistory

import android.os.Looper
import norrovik.history.NorroVikHistoryEvent
import norrovik.history.NorroVikHistoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The shard history screen opens its about-shard dialog from the help icon's event and closes it again. */
@RunWith(RobolectricTestRunner::class)
class NorroVikHistoryTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun helpOpensTheAboutDialogAndDismissClosesIt() {
        val activity = Robolectric.buildActivity(NorroVikHistoryActivity::class.java).setup().get()
        val store = activity.viewModelStore
        // single() fails the test unless exactly one stored view model is a
        // NorroVikHistoryViewModel.
        val viewModel = store.keys().map { store[it] }.filterIsInstance<NorroVikHistoryViewModel>().single()
        viewModel.onEvent(NorroVikHistoryEvent.OnNorroVikHelpIconClick)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        viewModel.onEvent(NorroVikHistoryEvent.OnDismissCover)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog captured before the dismiss event is checked again, so the test shows that
        // this same dialog was closed, not that another one took its place.
        assertEquals(false, dialog!!.isShowing)
    }
}
