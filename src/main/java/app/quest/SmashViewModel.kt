/*
 * Drives a smash screen from campaign and UI events. A success action packs its fields into one
 * SmashData and publishes it. Show and hide events set a visibility flag that has no initial
 * value. Close, retry, shake, reset and dismiss events each publish true on a separate
 * OneShotLiveData, so observers react to the arrival rather than the value. The close and dismiss
 * sources are private, and the others are exposed as EventSource.
 */
package app.quest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action3.CloseEvent
import app.action3.DismissEvent
import app.action3.HideSmashEvent
import app.action3.NewCampaignListSmashSuccessAction
import app.action3.ResetEvent
import app.action3.RetryEvent
import app.action3.ShakeEvent
import app.action3.ShowSmashEvent
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class SmashViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {

    private val smashDataRequest = OneShotLiveData<SmashData>()
    val smashDataRequests: EventSource<SmashData> = smashDataRequest

    fun onEvent(event: NewCampaignListSmashSuccessAction) {
        // Fields are passed by position, and the five String parameters share a type, so
        // reordering SmashData's parameters would swap values without a compile error.
        smashDataRequest.publish(SmashData(event.results, event.prizeType, event.prizeImageUrl, event.customEggImageUrl, event.thumbnailUrl, event.title))
    }

    private val visibilityMutable = MutableLiveData<Boolean>()
    val visibility: LiveData<Boolean> = visibilityMutable

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ShowSmashEvent) {
        visibilityMutable.value = true
    }

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: HideSmashEvent) {
        visibilityMutable.value = false
    }

    private val closeRequest = OneShotLiveData<Boolean>()
    private val closeRequests: EventSource<Boolean> = closeRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: CloseEvent) {
        closeRequest.publish(true)
    }

    private val retryRequest = OneShotLiveData<Boolean>()
    val retryRequests: EventSource<Boolean> = retryRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: RetryEvent) {
        retryRequest.publish(true)
    }

    private val shakeRequest = OneShotLiveData<Boolean>()
    val shakeRequests: EventSource<Boolean> = shakeRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ShakeEvent) {
        shakeRequest.publish(true)
    }

    private val resetRequest = OneShotLiveData<Boolean>()
    val resetRequests: EventSource<Boolean> = resetRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ResetEvent) {
        resetRequest.publish(true)
    }

    private val dismissRequest = OneShotLiveData<Boolean>()
    private val dismissRequests: EventSource<Boolean> = dismissRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: DismissEvent) {
        dismissRequest.publish(true)
    }

    /**
     * Immutable snapshot built once per success action; results is the action's own list passed
     * straight through.
     */
    data class SmashData(
        val results: List<Boolean>,
        val prizeType: String,
        val prizeImageUrl: String,
        val customEggImageUrl: String,
        val thumbnailUrl: String,
        val title: String
    )

}
