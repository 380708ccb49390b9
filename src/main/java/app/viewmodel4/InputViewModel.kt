/*
 * Holds the state of a text input screen and turns received actions into LiveData updates and
 * published events. The entered text starts empty and is replaced by each
 * IvrPhoneNumberInputAction. canProceed and canSubmit are derived from that text, and SubmitAction
 * publishes its current value through resultEvent. The loading, error-detail and confirm actions
 * drive loading, messageEvent and confirmEvent.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import action.ConfirmAction
import app.action.ErrorWithDetailAction
import action.HideLoadingAction
import app.action.IvrPhoneNumberInputAction
import action.ShowLoadingAction
import action.SubmitAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class InputViewModel(
    actionReceiver: ActionReceiver
): ActionViewModel(actionReceiver) {
    private val text = MutableLiveData<String>()
    private val mutableLoading = MutableLiveData<Boolean>()
    private val messageEventSource = OneShotLiveData<String>()
    private val confirmEventSource = OneShotLiveData<Boolean>()
    private val resultEventSource = OneShotLiveData<String?>()

    val loading: LiveData<Boolean>
        get() = mutableLoading

    val messageEvent: EventSource<String>
        get() = messageEventSource

    val confirmEvent: EventSource<Boolean>
        get() = confirmEventSource

    val resultEvent: EventSource<String?>
        get() = resultEventSource

    /**
     * Becomes true once the text is non-empty; each access to this getter returns a new mapped
     * LiveData.
     */
    val canProceed: LiveData<Boolean>
        get() = text.map {
            it.length > 0
        }

    /**
     * Uses the same rule as canProceed and also returns a new mapped LiveData on each access.
     */
    val canSubmit: LiveData<Boolean>
        get() = text.map {
            it.length > 0
        }

    /**
     * Seeding text with "" makes canProceed and canSubmit start false instead of unset, and
     * loading starts false.
     */
    init {
        text.value = ""
        mutableLoading.value = false
    }

    fun onEvent(
        action: IvrPhoneNumberInputAction
    ) {
        text.value = action.phoneNumber
    }

    fun onEvent(
        action: ErrorWithDetailAction
    ) {
        messageEventSource.publish(
            action.detail
        )
    }

    fun onEvent(
        action: SubmitAction
    ) {
        // Publishes the text as it stands at the moment of submit.
        resultEventSource.publish(
            text.value
        )
    }

    fun onEvent(
        action: ShowLoadingAction
    ) {
        mutableLoading.value = true
    }

    fun onEvent(
        action: HideLoadingAction
    ) {
        mutableLoading.value = false
    }

    fun onEvent(
        action: ConfirmAction
    ) {
        confirmEventSource.publish(
            true
        )
    }
}
