/*
 * Keeps screen flags changed by settings, toggle and disable actions. A toggle action sets primary
 * to true and secondary to false, which are the values they start with. The settings action sets
 * enabled and clears tertiary, and the disable action reverses both. As a result, enabled and
 * tertiary always hold opposite values.
 */
package app.quest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action3.DisableEvent
import app.action3.HomeOpenSettingsAction
import app.action3.ScreenActionEvent
import app.action3.ToggleEvent
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel

class StateViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {

    fun onEvent(@Suppress("UNUSED_PARAMETER") action: ScreenActionEvent) {
        // No state change for this event.
    }

    /**
     * Exposed as MutableLiveData, so code outside this class can write these flags directly.
     */
    val primaryMutable = MutableLiveData<Boolean>(true)
    val secondaryMutable = MutableLiveData<Boolean>(false)

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ToggleEvent) {
        primaryMutable.value = true
        secondaryMutable.value = false
    }

    var enabled = false
        private set
    private val tertiaryMutable = MutableLiveData<Boolean>(true)
    val tertiary: LiveData<Boolean> = tertiaryMutable

    fun onEvent(@Suppress("UNUSED_PARAMETER") action: HomeOpenSettingsAction) {
        enabled = true
        tertiaryMutable.value = false
    }

    fun onEvent(@Suppress("UNUSED_PARAMETER") action: DisableEvent) {
        enabled = false
        tertiaryMutable.value = true
    }

}
