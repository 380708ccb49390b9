/*
 * Holds welcome-screen state driven by three actions: a singleton action publishes a one-shot
 * event, a progress action sets count, and a button-text action sets loading. All three handlers
 * skip any index check, so each matching action overwrites the previous value.
 */
package teldedor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import welcome.action.NewWelcomeButtonTextUpdateAction
import welcome.action.NewWelcomeProgressUpdateAction
import welcome.action.NewWelcomeSingletonAction

class NewWelcomeViewModel(
    actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {

    private val mutableEvents = OneShotLiveData<Boolean>()
    val events: EventSource<Boolean> get() = mutableEvents

    /**
     * Starts at 0 and afterwards mirrors the index of the latest progress action.
     */
    private val mutableCount = MutableLiveData(0)
    val count: LiveData<Int> get() = mutableCount

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = mutableLoading

    fun onEvent(action: NewWelcomeSingletonAction) {
        mutableEvents.publish(true)
    }

    fun onEvent(action: NewWelcomeProgressUpdateAction) {
        // count takes the action's index as-is, e.g. index 2 sets count to 2.
        mutableCount.value = action.index
    }

    fun onEvent(action: NewWelcomeButtonTextUpdateAction) {
        // loading mirrors the action's last flag, starting from false.
        mutableLoading.value = action.last
    }

}
