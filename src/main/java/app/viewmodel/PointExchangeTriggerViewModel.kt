/*
 * Publishes a one-shot true through the trigger source each time a TriggerEvent arrives.
 */
package app.viewmodel

import event.TriggerEvent
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class PointExchangeTriggerViewModel(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {
    /**
     * Kept private so that only this view model can publish, while consumers see just the
     * EventSource.
     */
    private val triggerState = OneShotLiveData<Boolean>()
    val trigger: EventSource<Boolean> = triggerState

    fun onEvent(e: TriggerEvent) {
        triggerState.publish(true)
    }
}
