/*
 * Maps banner events to UI signals. Show and hide events set banner visibility, which stays unset
 * until one of them arrives. Confirm, cancel and like-dismissed events each publish true on a
 * separate OneShotLiveData. Only the retry source is public, and it fires on LikeDismissed rather
 * than on a retry event.
 */
package app.quest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action3.CancelEvent
import app.action3.ConfirmBannerEvent
import app.action3.HideBannerEvent
import app.action3.LikeDismissed
import app.action3.ShowBannerEvent
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class SwitchViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {

    /**
     * Setting value must happen on the main thread, so these handlers have to run there.
     */
    private val bannerVisibility = MutableLiveData<Boolean>()
    val bannerVisibilityState: LiveData<Boolean> = bannerVisibility

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ShowBannerEvent) {
        bannerVisibility.value = true
    }

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: HideBannerEvent) {
        bannerVisibility.value = false
    }

    private val confirmRequest = OneShotLiveData<Boolean>()
    private val confirmRequests: EventSource<Boolean> = confirmRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ConfirmBannerEvent) {
        confirmRequest.publish(true)
    }

    private val cancelRequest = OneShotLiveData<Boolean>()
    private val cancelRequests: EventSource<Boolean> = cancelRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: CancelEvent) {
        cancelRequest.publish(true)
    }

    private val retryRequest = OneShotLiveData<Boolean>()
    val retryRequests: EventSource<Boolean> = retryRequest

    fun onEvent(@Suppress("UNUSED_PARAMETER") event: LikeDismissed) {
        retryRequest.publish(true)
    }

}
