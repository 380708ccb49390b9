/*
 * Tracks OTP sending, errors and a loading flag for the verification screen. It also counts
 * attempts to choose between a resend event and a max-attempts event. Those two counted events are
 * published on private one-shot fields and reach the view only through EventSource getters.
 */
package app.signup.viewmodel

import androidx.lifecycle.MutableLiveData
import app.action.HideLoadingAction
import app.action.LoginFailedAction
import app.action.LoginRequestedAction
import app.action.OtpAttemptAction
import app.action.ShowLoadingAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class OtpVerificationViewModel constructor(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {
    val otpSentEvent = OneShotLiveData<Boolean>()
    val otpErrorEvent = OneShotLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()

    private val resendEvent = OneShotLiveData<Boolean>()
    val resendEventView: EventSource<Boolean>
        get() = resendEvent

    private val maxAttemptsEvent = OneShotLiveData<Boolean>()
    val maxAttemptsEventView: EventSource<Boolean>
        get() = maxAttemptsEvent

    /**
     * Changed only in the OtpAttemptAction handler. It stays between 0 and 2 after each call,
     * because reaching 3 resets it.
     */
    private var attemptCount = 0

    init {
        loadingState.value = false
    }

    fun onEvent(action: LoginRequestedAction) {
        otpSentEvent.publish(true)
    }

    fun onEvent(action: LoginFailedAction) {
        otpErrorEvent.publish(true)
    }

    fun onEvent(action: ShowLoadingAction) {
        loadingState.value = true
    }

    fun onEvent(action: HideLoadingAction) {
        loadingState.value = false
    }

    fun onEvent(action: OtpAttemptAction) {
        // Every third attempt publishes the max-attempts event and starts counting again.
        attemptCount++
        if (attemptCount == 3) {
            maxAttemptsEvent.publish(true)
            attemptCount = 0
        } else {
            resendEvent.publish(true)
        }
    }
}
