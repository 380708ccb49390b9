package welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import welcome.action.NewWelcomeButtonTextUpdateAction
import welcome.action.NewWelcomeProgressUpdateAction
import welcome.action.NewWelcomeSingletonAction

/**
 * State of the welcome pager from the page actions ProfileEffectHandler sends: the page dot to
 * light, whether the last page is shown, and the close event when the end page is reached.
 */
class WelcomeViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
    private val closeEvents = OneShotLiveData<Boolean>()
    val events: EventSource<Boolean> get() = closeEvents

    private val page = MutableLiveData(0)
    val count: LiveData<Int> get() = page

    private val lastPage = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = lastPage

    fun onEvent(action: NewWelcomeSingletonAction) {
        closeEvents.publish(true)
    }

    fun onEvent(action: NewWelcomeProgressUpdateAction) {
        page.value = action.index
    }

    fun onEvent(action: NewWelcomeButtonTextUpdateAction) {
        lastPage.value = action.last
    }
}
