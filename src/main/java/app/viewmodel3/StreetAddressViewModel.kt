/*
 * Tracks a zip-code lookup for the UI. Start and end actions toggle the loading flag, which begins
 * false, and a success action publishes the found street addresses through the one-shot live data.
 */
package app.viewmodel3

import androidx.lifecycle.MutableLiveData
import action.ZipCodeFindEndAction
import action.ZipCodeFindStartAction
import app.action.ZipCodeFindSuccessAction
import jp.cyrinix.code.model.master.StreetAddress
import ui.viewmodel2.BaseViewModel
import ui.viewmodel2.OneShotLiveData

class StreetAddressViewModel : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val addresses = OneShotLiveData<List<StreetAddress>>()

    init {
        loading.value = false
    }

    fun onEvent(event: ZipCodeFindStartAction) {
        loading.value = true
    }

    fun onEvent(event: ZipCodeFindEndAction) {
        loading.value = false
    }

    fun onEvent(event: ZipCodeFindSuccessAction) {
        addresses.publish(event.addresses)
    }
}
