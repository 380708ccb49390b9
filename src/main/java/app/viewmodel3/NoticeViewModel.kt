/*
 * Keeps a notice's visibility, hidden at start, and a one-shot trigger event. Show and hide
 * actions set the flag, and a trigger action publishes true through the one-shot live data.
 */
package app.viewmodel3

import androidx.lifecycle.MutableLiveData
import action.NoticeHideAction
import action.NoticeShowAction
import action.NoticeTriggerAction
import ui.viewmodel2.BaseViewModel
import ui.viewmodel2.OneShotLiveData

class NoticeViewModel : BaseViewModel() {

    val visible = MutableLiveData<Boolean>()
    val triggerEvent = OneShotLiveData<Boolean>()

    init {
        visible.value = false
    }

    fun onEvent(event: NoticeShowAction) {
        visible.value = true
    }

    fun onEvent(event: NoticeHideAction) {
        visible.value = false
    }

    fun onEvent(event: NoticeTriggerAction) {
        triggerEvent.publish(true)
    }
}
