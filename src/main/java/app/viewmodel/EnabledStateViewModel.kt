/*
 * Keeps an enabled flag in LiveData that starts as false. An EnableAction sets it to true and a
 * DisableAction sets it to false. A NotifyAction publishes a one-shot true event, and the onEvent
 * overload that runs is chosen by the action's type.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.DisableAction
import app.action.EnableAction
import app.action.NotifyAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class EnabledStateViewModel(
    actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {

    // 有効状態（LiveData）
    private val enabledData = MutableLiveData(false)
    /**
     * Callers get a read-only view of the same object, so only the onEvent handlers can change it.
     */
    val enabled: LiveData<Boolean> = enabledData

    // ワンショットイベント
    private val events = OneShotLiveData<Boolean>()
    val eventFlow: EventSource<Boolean> = events

    fun onEvent(action: EnableAction) {
        enabledData.value = true
    }

    fun onEvent(action: DisableAction) {
        enabledData.value = false
    }

    fun onEvent(@Suppress("UNUSED_PARAMETER") action: NotifyAction) {
        events.publish(true)
    }
}
