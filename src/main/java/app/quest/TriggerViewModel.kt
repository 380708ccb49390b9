/*
 * Publishes true on triggerRequests each time a home retry action arrives, so observers act on
 * each arrival; it holds no other state.
 */
package app.quest

import app.action3.HomeRetryAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class TriggerViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {

    private val triggerRequest = OneShotLiveData<Boolean>()
    val triggerRequests: EventSource<Boolean> = triggerRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: HomeRetryAction) {
        triggerRequest.publish(true)
    }

}
