/*
 * Exposes two read-only LiveData flags that are set by onEvent overloads. The success flag can be
 * set and reset, while the complete flag only ever becomes true.
 */
package app.viewmodel

import event.CompleteEvent
import event.SuccessEvent
import event.SuccessResetEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel

class PointExchangeStatusViewModel(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {
    /**
     * Starts unset, so observers receive nothing until the first success or reset event.
     */
    private val successState = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = successState
    private val completeState = MutableLiveData<Boolean>()
    val complete: LiveData<Boolean> = completeState

    fun onEvent(e: SuccessEvent) {
        // Assigning value must happen on the main thread under LiveData's rules.
        successState.value = true
    }

    fun onEvent(e: SuccessResetEvent) {
        successState.value = false
    }

    fun onEvent(e: CompleteEvent) {
        completeState.value = true
    }
}
