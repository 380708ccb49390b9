/*
 * Relays three navigation actions to one-shot streams: PlainActionThirtyOne to campaignShown,
 * PlainActionThirtyThree to warningShown and PlainActionTwentyNine to reset. Only campaignShown
 * checks its current value first, so while it holds true a repeat action sends nothing; the other
 * two publish on every action.
 */
package app.purchase.barcode

import app.action.PlainActionThirtyOne
import app.action.PlainActionThirtyThree
import app.action.PlainActionTwentyNine
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class PurchaseScanNavigationViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
	private val mutableCampaignShown = OneShotLiveData<Boolean>()
	val campaignShown: EventSource<Boolean> = mutableCampaignShown
	fun onEvent(action: PlainActionThirtyOne) {
		//既に表示済みなら再通知しない
		if(mutableCampaignShown.getValue() != true) mutableCampaignShown.publish(true)
	}
	private val mutableWarningShown = OneShotLiveData<Boolean>()
	val warningShown: EventSource<Boolean> = mutableWarningShown
	fun onEvent(action: PlainActionThirtyThree) {
		mutableWarningShown.publish(true)
	}
	private val mutableReset = OneShotLiveData<Unit>()
	val reset: EventSource<Unit> = mutableReset
	fun onEvent(action: PlainActionTwentyNine) {
		mutableReset.publish(Unit)
	}
}
