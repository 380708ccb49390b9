/*
 * Turns received UI events into screen state: two event types switch the loading flag on and two
 * switch it off, while an apply-success action is repackaged as coin data and published through
 * the event source.
 */
package campaigndetail2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.campaign.ComposeAnchors
import app.campaign.ComposeBoundaries
import app.campaign.ComposeDividers
import app.campaign.ComposeSpacers
import app.campaign.CampaignApplySuccessAction
import jp.cyrinix.code.model.campaigndetail.CampaignDetailApplyWithCodeCoinData
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class CampaignDetailApplyWithCodeViewModel(
    actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {

    /**
     * Created with no value, so observers get nothing until the first event sets it.
     */
    private val isLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = isLoading

    private val applyEventsLad = OneShotLiveData<CampaignDetailApplyWithCodeCoinData>()
    val applyEventsLive: EventSource<CampaignDetailApplyWithCodeCoinData> = applyEventsLad

    /**
     * ComposeBoundaries and ComposeSpacers both set loading, and ComposeAnchors and
     * ComposeDividers both clear it, so a flag raised by one event type can be cleared by either
     * clearing type.
     */
    fun onEvent(event: ComposeBoundaries) {
        isLoading.value = true
    }

    fun onEvent(event: ComposeAnchors) {
        isLoading.value = false
    }

    fun onEvent(event: CampaignApplySuccessAction) {
        // Campaign id, egg contents URL and quantity are passed by position, so their order must
        // match the constructor.
        applyEventsLad.publish(
            CampaignDetailApplyWithCodeCoinData(
                event.campaignId,
                event.eggContentsUrl,
                event.quantity
            )
        )
    }

    fun onEvent(event: ComposeSpacers) {
        isLoading.value = true
    }

    fun onEvent(event: ComposeDividers) {
        isLoading.value = false
    }
}
