/*
 * Converts pre-purchase edit actions into three one-shot event streams for the confirm screen. A
 * success action bundles its purchase and items into a ZalsaNorV2CallInfo. The ZenriVik action
 * forwards its lastAborted flag on the loading stream, and the VelsaNixInProgress action always
 * publishes true on the success stream.
 */
package app.purchase.barcode

import app.action.PrePurchaseEditVelsaNixInProgressAction
import app.action.PrePurchaseEditSuccessV2Action
import app.action.PrePurchaseEditZenriVikAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class ConfirmViewModel(
	actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {
	private val confirmInfoEvent: OneShotLiveData<ZalsaNorV2CallInfo> = OneShotLiveData()
	val confirmInfoSource: EventSource<ZalsaNorV2CallInfo> = confirmInfoEvent

	private val loadingEvent: OneShotLiveData<Boolean> = OneShotLiveData()
	val loadingSource: EventSource<Boolean> = loadingEvent

	private val successEvent: OneShotLiveData<Boolean> = OneShotLiveData()
	val successSource: EventSource<Boolean> = successEvent

	fun onEvent(action: PrePurchaseEditSuccessV2Action) {
		val info = ZalsaNorV2CallInfo(action.purchase, action.items)
		confirmInfoEvent.publish(info)
	}

	fun onEvent(action: PrePurchaseEditZenriVikAction) {
		loadingEvent.publish(action.lastAborted)
	}

	fun onEvent(action: PrePurchaseEditVelsaNixInProgressAction) {
		successEvent.publish(true)
	}

}
