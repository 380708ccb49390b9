/*
 * Drives the call view model from the app's Koin graph. Each action goes through the shared
 * ActionDispatcher and shows up in LiveData only after the main looper is idled, so every dispatch
 * is followed by ShadowLooper.idleMainLooper() before a value is read. The first clear action sets
 * loading, LoadingFinishedEvent resets it and a second clear does not set it again. An image event
 * is then republished as a CallSybeTra.
 */
package app.ui2

import analytics.ActionDispatcher
import app.questdetail.ImageReceivedEvent
import app.questdetail.LoadingFinishedEvent
import app.questdetail.NewQuestDetailClearAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The quest detail's call view model, as Koin gives it, follows the actions the screen dispatches. */
@RunWith(RobolectricTestRunner::class)
class CallViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun loadingShowsOnlyOnTheFirstClearAndImagesArePublished() {
        // GlobalContext.get() expects Koin to be running before the test body; stopKoin in stopApp
        // lets the next test start it afresh.
        val koin = GlobalContext.get()
        val viewModel = koin.get<CallViewModel>()
        val dispatcher = koin.get<ActionDispatcher>()

        dispatcher.dispatch(NewQuestDetailClearAction.INSTANCE)
        ShadowLooper.idleMainLooper()
        assertEquals(true, viewModel.loading.value)
        dispatcher.dispatch(LoadingFinishedEvent(1, 2, 3, 4, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(false, viewModel.loading.value)
        // This second clear comes after loading has finished once, and loading must stay false.
        dispatcher.dispatch(NewQuestDetailClearAction.INSTANCE)
        ShadowLooper.idleMainLooper()
        assertEquals(false, viewModel.loading.value)

        dispatcher.dispatch(ImageReceivedEvent(listOf("a.png", "b.png"), 1))
        ShadowLooper.idleMainLooper()
        // The file list and the 1 from the event reach CallSybeTra unchanged; the comparison
        // relies on CallSybeTra's equals.
        assertEquals(CallSybeTra(listOf("a.png", "b.png"), 1), viewModel.images.getValue())
    }
}
