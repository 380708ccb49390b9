/*
 * Holds the state of a barcode check screen, fed by action objects: each onEvent overload handles
 * one action type and updates a field that the UI observes. The create action seeds the commodity
 * list and publishes its extra text as a request. Start and finish actions toggle a loading flag.
 * Match and mismatch actions replace the current BarcodeMatchState, which starts as None.
 */
package app.quest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.NewBarcodeCheckFinishLoadingAction
import app.action.NewBarcodeCheckOnCreateAction
import app.action.NewBarcodeCheckResultMatchAction
import app.action.NewBarcodeCheckResultMissMatchAction
import app.action.NewBarcodeCheckStartLoadingAction
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class BarcodeCheckViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {

    /**
     * Public and mutable, and the create action appends rather than replaces, so receiving it
     * twice leaves both batches in the list.
     */
    val commodities = mutableListOf<BarcodeCheckCommodityData>()
    private val barcodeRequest = OneShotLiveData<String>()
    val barcodeRequests: EventSource<String> = barcodeRequest

    fun onEvent(action: NewBarcodeCheckOnCreateAction) {
        commodities.addAll(action.commodities)
        barcodeRequest.publish(action.additionalText)
    }

    /**
     * Starts at None, so observers see every display flag off before any result arrives.
     */
    private val matchResult = MutableLiveData<BarcodeMatchState>(BarcodeMatchState.None)
    val matchResults: LiveData<BarcodeMatchState> = matchResult

    private val loading = MutableLiveData<Boolean>(false)
    val loadingState: LiveData<Boolean> = loading

    fun onEvent(@Suppress("UNUSED_PARAMETER") action: NewBarcodeCheckStartLoadingAction) {
        loading.value = true
    }

    fun onEvent(@Suppress("UNUSED_PARAMETER") action: NewBarcodeCheckFinishLoadingAction) {
        loading.value = false
    }

    fun onEvent(action: NewBarcodeCheckResultMatchAction) {
        matchResult.value = BarcodeMatchState.Match(action.textCommodity, action.textBarcode)
    }

    fun onEvent(action: NewBarcodeCheckResultMissMatchAction) {
        matchResult.value = BarcodeMatchState.MissMatch(action.textCommodity, action.textBarcode)
    }

}
