/*
 * Reacts to welcome-page actions for a single page index: a page-selection action raises a dismiss
 * event, and an alpha action updates the exposed alpha value. Actions whose index differs from
 * actionId are ignored.
 */
package teldedor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import welcome.action.NewWelcomeAlphaChangeAction
import welcome.action.NewWelcomeOnPageSelectedAction

class NewWelcomeAlphaViewModel(
    actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {

    // Only actions carrying this index are handled by this view model.
    var actionId = -1

    /**
     * One-shot dismiss signal, exposed read-only as an EventSource.
     */
    private val mutableDismissEvents = OneShotLiveData<Boolean>()
    val dismissEvents: EventSource<Boolean> get() = mutableDismissEvents

    /**
     * Alpha starts fully opaque at 1f until an alpha action arrives.
     */
    private val mutableAlpha = MutableLiveData(1f)
    val alpha: LiveData<Float> get() = mutableAlpha

    fun onEvent(action: NewWelcomeOnPageSelectedAction) {
        if (actionId != action.index) return

        // Skips publishing when dismissEvents already reports true, so repeated selections don't
        // republish.
        if (dismissEvents.getValue() == true) return
        mutableDismissEvents.publish(true)
    }

    fun onEvent(action: NewWelcomeAlphaChangeAction) {
        if (actionId != action.index) return
        mutableAlpha.value = action.alpha
    }
}
