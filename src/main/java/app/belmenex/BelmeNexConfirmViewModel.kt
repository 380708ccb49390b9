/*
 * Adds a waiting flag to the shared camera state, true from construction until OpenCameraAction,
 * and forwards each PurchaseCaptureTakePictureAction path as a one-shot text event.
 */
package app.belmenex

import androidx.lifecycle.MutableLiveData
import app.action.PurchaseCaptureTakePictureAction
import app.action2.OpenCameraAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.OneShotLiveData

class BelmeNexConfirmViewModel(actionReceiver: ActionReceiver) :
    BelmeNexBaseViewModel(actionReceiver) {

    private val _textRequests = OneShotLiveData<String>()
    val waiting = MutableLiveData<Boolean>()

    /**
     * Same object as _textRequests; only PurchaseCaptureTakePictureAction publishes to it.
     */
    val textResults: OneShotLiveData<String> = _textRequests

    init {
        waiting.value = true
    }

    fun onEvent(action: PurchaseCaptureTakePictureAction) {
        _textRequests.publish(action.path)
    }

    override fun onEvent(action: OpenCameraAction) {
        loading.value = true
        waiting.value = false
    }
}
