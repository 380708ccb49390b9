/*
 * Sends profile actions straight to ProfileViewModel's onEvent and, after each one, reads
 * profileChangedLiveData to see whether the temporary profile differs from the loaded one. The
 * runner uses the plain Application, and the view model gets a new EventBusActionReceiver, so no
 * app setup is involved.
 */
package app.profile.edit

import jp.cyrinix.code.model.profile.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.action.NewProfileLoadProfileAndMasterAction
import profile.action.NewProfileSaveSuccessAction
import profile.action.NewProfileUpdateTempProfileAction
import ui.viewmodel2.EventBusActionReceiver

/** Which edits enable the profile editor's save button, across a reload and a save. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileViewModelTest {
    /**
     * Wraps a profile in a load action with every master list empty. With isInitialize true it
     * sets the baseline; with false, as shown below, it keeps pending edits.
     */
    private fun loaded(profile: Profile, isInitialize: Boolean) =
        NewProfileLoadProfileAndMasterAction(profile, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), isInitialize)

    @Test
    fun editsOutliveAReloadAndASaveClearsThem() {
        val viewModel = ProfileViewModel(EventBusActionReceiver())
        val saved = Profile(sexId = 1, email = "a@example.com")
        viewModel.onEvent(NewProfileUpdateTempProfileAction(saved.copy(sexId = 2)))
        // Nothing is loaded yet, so nothing counts as changed.
        assertEquals(false, viewModel.profileChangedLiveData.value)

        // The initial load makes saved the baseline, so nothing differs.
        viewModel.onEvent(loaded(saved, isInitialize = true))
        assertEquals(false, viewModel.profileChangedLiveData.value)
        // A field outside the compared ten is no change.
        viewModel.onEvent(NewProfileUpdateTempProfileAction(saved.copy(email = "b@example.com")))
        assertEquals(false, viewModel.profileChangedLiveData.value)
        // sexId is among the compared fields, so 1 → 2 is a change.
        viewModel.onEvent(NewProfileUpdateTempProfileAction(saved.copy(sexId = 2)))
        assertEquals(true, viewModel.profileChangedLiveData.value)

        // A later load with isInitialize false keeps the edited temp profile (sexId 2) instead of
        // resetting it, and the change stays flagged.
        viewModel.onEvent(loaded(saved, isInitialize = false))
        assertEquals(2, viewModel.profileDataLiveData.value!!.tempProfile.sexId)
        assertEquals(true, viewModel.profileChangedLiveData.value)

        // Saving the edited profile makes it the new baseline; with backToPreviousPage false, no
        // save event is posted.
        viewModel.onEvent(NewProfileSaveSuccessAction(saved.copy(sexId = 2), backToPreviousPage = false))
        assertEquals(false, viewModel.profileChangedLiveData.value)
        assertNull(viewModel.saveEvents.getValue())
    }
}
