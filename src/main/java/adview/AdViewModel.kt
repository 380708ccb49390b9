/*
 * Keeps the state of one ad view, identified by uuid, and turns actions into one-shot events. Each
 * onEvent overload that does anything first compares the action's uuid with its own, so actions
 * for other ads change nothing. An AdViewAction publishes dismissedEvent, an AdRequestAction
 * publishes loadedEvent, and an AdClickedWithDeepLinkAction forwards its deep link.
 */
package adview

import app.action.AdAction
import app.action.AdClickedWithDeepLinkAction
import app.action.AdNoticeAction
import app.action.AdRequestAction
import app.action.AdStatusAction
import app.action.AdViewAction
import com.google.android.gms.ads.AdSize
import java.util.UUID
import jp.cyrinix.code.model.DeepLink
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.OneShotLiveData

class AdViewModel(
    actionReceiver: ActionReceiver,
    val uuid: UUID
) : ActionViewModel(actionReceiver) {

    val dismissedEvent = OneShotLiveData<Boolean>()
    val loadedEvent = OneShotLiveData<Boolean>()
    val deepLinkEvent = OneShotLiveData<DeepLink>()

    /**
     * Only a matching AdViewAction or AdRequestAction sets this; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adSize: AdSize
    var amount: Int = 0

    /**
     * AdAction, AdNoticeAction and AdStatusAction are accepted here but have no effect.
     */
    fun onEvent(action: AdAction) {}

    fun onEvent(action: AdNoticeAction) {}

    fun onEvent(action: AdStatusAction) {}

    fun onEvent(action: AdViewAction) {
        if (uuid == action.uuid) {
            adSize = action.adSize
            dismissedEvent.publish(true)
        }
    }

    fun onEvent(action: AdRequestAction) {
        if (uuid == action.uuid) {
            adSize = action.adSize
            amount = action.slot
            loadedEvent.publish(true)
        }
    }

    fun onEvent(action: AdClickedWithDeepLinkAction) {
        if (uuid == action.uuid) {
            deepLinkEvent.publish(action.deepLink)
        }
    }
}
