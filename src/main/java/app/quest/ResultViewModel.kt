/*
 * Turns home and dialog actions into UI signals. Reload and skip actions set a visibility flag
 * that observers read as current state. Scroll-top, cancel, retry and shake actions each publish
 * true on their own OneShotLiveData, so the value carries no information and only the arrival
 * matters. Only the retry and dismiss sources are exposed publicly; the confirm and cancel sources
 * are private.
 */
package app.quest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action3.CancelDialogEvent
import app.action3.HomeReloadAction
import app.action3.HomeScrollTopAction
import app.action3.HomeSkipAction
import app.action3.RetryDialogEvent
import app.action3.ShakeDialogEvent
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class ResultViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {

    /**
     * No initial value, so visibilityState stays unset until a reload or skip action arrives.
     */
    private val visibility = MutableLiveData<Boolean>()
    val visibilityState: LiveData<Boolean> = visibility

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: HomeReloadAction) {
        visibility.value = true
    }

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: HomeSkipAction) {
        visibility.value = false
    }

    private val confirmRequest = OneShotLiveData<Boolean>()
    private val confirmRequests: EventSource<Boolean> = confirmRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: HomeScrollTopAction) {
        confirmRequest.publish(true)
    }

    private val cancelRequest = OneShotLiveData<Boolean>()
    private val cancelRequests: EventSource<Boolean> = cancelRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: CancelDialogEvent) {
        cancelRequest.publish(true)
    }

    private val retryRequest = OneShotLiveData<Boolean>()
    val retryRequests: EventSource<Boolean> = retryRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: RetryDialogEvent) {
        retryRequest.publish(true)
    }

    private val dismissRequest = OneShotLiveData<Boolean>()
    val dismissRequests: EventSource<Boolean> = dismissRequest

    /**
     * A shake dialog event maps to the dismiss request, not to a shake one.
     */
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ShakeDialogEvent) {
        dismissRequest.publish(true)
    }

}
