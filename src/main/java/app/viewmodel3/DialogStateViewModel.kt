/*
 * Holds a dialog's visibility flags and one-shot events, each updated by an onEvent overload for
 * one action type. Loading start hides the overlay and shows the loading indicator. Loading end
 * hides the indicator and brings the overlay back unless a dismiss has already been published, so
 * the two handlers work as a pair.
 */
package app.viewmodel3

import androidx.lifecycle.MutableLiveData
import action.BackAction
import action.ConfirmAction
import action.DismissAction
import app.action.EmailEditInputAction
import action.LoadingEndAction
import action.LoadingStartAction
import ui.viewmodel2.BaseViewModel
import ui.viewmodel2.OneShotLiveData

class DialogStateViewModel : BaseViewModel() {

    val overlayVisible = MutableLiveData<Boolean>()
    val loadingVisible = MutableLiveData<Boolean>()
    val dismissEvent = OneShotLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    val confirmEvent = OneShotLiveData<Boolean>()
    val backEvent = OneShotLiveData<Boolean>()

    /**
     * Gives each flag a value before any action arrives: the overlay is shown and both indicators
     * are hidden.
     */
    init {
        loadingVisible.value = false
        overlayVisible.value = true
        progressVisible.value = false
    }

    fun onEvent(action: LoadingStartAction) {
        loadingVisible.value = true
        overlayVisible.value = false
    }

    fun onEvent(action: LoadingEndAction) {
        loadingVisible.value = false
        // The overlay only comes back if the dialog has not been dismissed
        if (dismissEvent.getValue() != true) {
            overlayVisible.value = true
        }
    }

    fun onEvent(action: DismissAction) {
        dismissEvent.publish(true)
    }

    /**
     * The progress indicator follows the email input's valid flag, so it turns off again when the
     * input becomes invalid.
     */
    fun onEvent(action: EmailEditInputAction) {
        progressVisible.value = action.valid
    }

    fun onEvent(action: ConfirmAction) {
        confirmEvent.publish(true)
    }

    fun onEvent(action: BackAction) {
        backEvent.publish(true)
    }
}
