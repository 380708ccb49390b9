/*
 * Holds a visibility flag that starts true; only setVisibility changes it, and the screen action
 * handler leaves it untouched.
 */
package app.quest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action3.ScreenActionEvent
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel

class VisibilityViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {

    private val visibility = MutableLiveData<Boolean>(true)
    val visibilityState: LiveData<Boolean> = visibility

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ScreenActionEvent) {
        // No state change for this event.
    }

    /**
     * Writes through the value setter, so call it from the main thread.
     */
    fun setVisibility(visible: Boolean) {
        visibility.value = visible
    }

}
