/*
 * Turns gacha actions into observable reward-screen state. Overlay visibility and the busy flag
 * are LiveData; prize selection, popup, completion, close and message notifications are one-shot
 * events. Each onEvent overload handles one action type. Private mutable holders are exposed only
 * through read-only LiveData or EventSource views.
 */
package app.reward.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gacha.GachaAnimationStartAction
import app.gacha.GachaHideAction
import app.gacha.GachaOpenMessageAction
import app.gacha.GachaResultAction
import app.gacha.GachaRetryAction
import app.gacha.GachaShowPopupAction
import app.gacha.GachaSkipAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class RewardViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
    /**
     * Starts true, so the overlay shows before any action arrives. GachaResultAction shows it
     * again and GachaSkipAction hides it.
     */
    private val overlayVisible = MutableLiveData(true)
    val overlayVisibilityState: LiveData<Boolean> = overlayVisible
    private val prizeSelectedEvents = OneShotLiveData<RewardPrizeAndEntry>()
    val prizeSelectedFlow: EventSource<RewardPrizeAndEntry> = prizeSelectedEvents
    private val errors = OneShotLiveData<Boolean>()
    val errorEvents: EventSource<Boolean> = errors
    private val busy = MutableLiveData(false)
    val busyState: LiveData<Boolean> = busy
    private val completedEvents = OneShotLiveData<Boolean>()
    val completedFlow: EventSource<Boolean> = completedEvents
    private val closedEvents = OneShotLiveData<Boolean>()
    val closedFlow: EventSource<Boolean> = closedEvents
    private val messageEvents = OneShotLiveData<String>()
    val messageFlow: EventSource<String> = messageEvents

    fun onEvent(action: GachaResultAction) {
        overlayVisible.value = true
    }

    fun onEvent(action: GachaSkipAction) {
        overlayVisible.value = false
    }

    fun onEvent(action: GachaAnimationStartAction) {
        // The pair is published before busy is set, and busy stays true until a
        // GachaShowPopupAction clears it.
        prizeSelectedEvents.publish(RewardPrizeAndEntry(action.prize, action.entry))
        busy.value = true
    }

    fun onEvent(action: GachaShowPopupAction) {
        // Only publish while no popup event with value true is pending
        if (errors.getValue() != true) {
            // The published value is the action's skipAnimation flag, so false is emitted as well
            // as true.
            errors.publish(action.skipAnimation)
        }
        // Busy is cleared whether or not the event above was published, so a skipped publish still
        // ends the busy state.
        busy.value = false
    }

    fun onEvent(action: GachaHideAction) {
        closedEvents.publish(true)
    }

    fun onEvent(action: GachaRetryAction) {
        completedEvents.publish(true)
    }

    fun onEvent(action: GachaOpenMessageAction) {
        // Forwards the action's url unchanged as a one-shot message.
        messageEvents.publish(action.url)
    }
}
