/*
 * Turns profile actions into observable screen state: a loading flag held in plain LiveData, plus
 * one-shot event sources for the profile to show, for success and for finish. Each onEvent
 * overload handles exactly one action type. Loading and processing actions drive the same flag, so
 * an end action of either kind clears it even if the other kind has started and not ended. The
 * writable holders stay private, and the getters expose them only through read-only types.
 */
package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.MessageShowUpdateProfileAddressDialogAction
import app.action.ProfileLoadingStartAction
import app.action.ProfileProcessingEndAction
import app.action.ProfileLoadingEndAction
import app.action.ProfileFinishAction
import app.action.ProfileProcessingStartAction
import app.action.ProfileSuccessAction
import jp.cyrinix.code.model.profile.Profile
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

/**
 * ViewModel for Profile screen
 */
class ProfileViewModel(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {

    /**
     * The single flag behind both the loading and the processing start/end actions.
     */
    private val loading = MutableLiveData<Boolean>()
    private val loadingLive: LiveData<Boolean> = loading

    private val profile = OneShotLiveData<Profile>()
    private val profileLive: EventSource<Profile> = profile

    private val successEvent = OneShotLiveData<Boolean>()
    private val successLive: EventSource<Boolean> = successEvent

    private val finishEvent = OneShotLiveData<Unit>()
    private val finishLive: EventSource<Unit> = finishEvent


    fun onEvent(e: ProfileLoadingStartAction) {
        // LiveData.setValue must run on the main thread, so these actions must arrive there.
        loading.setValue(true)
    }

    fun onEvent(e: ProfileLoadingEndAction) {
        loading.setValue(false)
    }

    fun onEvent(e: MessageShowUpdateProfileAddressDialogAction) {
        profile.publish(e.profile)
    }

    fun onEvent(e: ProfileProcessingStartAction) {
        loading.setValue(true)
    }

    fun onEvent(e: ProfileProcessingEndAction) {
        loading.setValue(false)
    }

    fun onEvent(e: ProfileSuccessAction) {
        // Only true is ever published; failure is not reported through this event.
        successEvent.publish(true)
    }

    fun onEvent(e: ProfileFinishAction) {
        finishEvent.publish(Unit)
    }

    fun getSuccess() = successLive
    fun getFinish() = finishLive
    fun getLoading() = loadingLive
    fun getProfile() = profileLive
}
