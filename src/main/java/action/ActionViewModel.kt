package action

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.AgreeToTermOfServiceFinishAction
import app.action.AgreeToTermOfServiceStartAction
import app.action.AgreeToTermOfServiceSuccessAction
import ui.viewmodel2.ActionReceiver

/**
 * State of the terms-of-service screen: whether the agreement is being sent, and the signal to
 * close once the server has recorded it.
 */
class ActionViewModel(actionReceiver: ActionReceiver) : ui.viewmodel2.ActionViewModel(actionReceiver) {
    private val sending = MutableLiveData(false)
    val enabled: LiveData<Boolean> get() = sending

    private val agreed = MutableLiveData<Boolean>()
    val eventFlow: LiveData<Boolean> get() = agreed

    fun onEvent(action: AgreeToTermOfServiceStartAction) {
        sending.value = true
    }

    fun onEvent(action: AgreeToTermOfServiceSuccessAction) {
        agreed.value = true
    }

    fun onEvent(action: AgreeToTermOfServiceFinishAction) {
        sending.value = false
    }
}
