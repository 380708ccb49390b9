/*
 * Holds camera state shared by its subclasses, turning each received camera action into a LiveData
 * value or a one-shot event. errorMessage and dismissed hold each other back: an error is
 * published only while dismissed is not true, and dismissal only while errorMessage has no value.
 * Subclasses decide what OpenCameraAction does.
 */
package app.belmenex

import androidx.lifecycle.MutableLiveData
import app.action2.CameraActionKappa
import app.action2.CameraActionLambda
import app.action2.CameraActionMu
import app.action2.CameraXStillErrorAction
import app.action2.FileSaveAction
import app.action2.OpenCameraAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

abstract class BelmeNexBaseViewModel(
    actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {
    private val _imageRequests = OneShotLiveData<CapturedImage>()
    val loading = MutableLiveData<Boolean>()
    val errorMessage = OneShotLiveData<String>()
    /**
     * Same object as _imageRequests, exposed under the EventSource type; FileSaveAction is the
     * only publisher shown.
     */
    val imageResults: EventSource<CapturedImage> = _imageRequests
    val cameraRunning = OneShotLiveData<Boolean>()
    val dismissed = OneShotLiveData<Boolean>()
    private val _backRequests = OneShotLiveData<Unit>()
    val backSignals: EventSource<Unit> = _backRequests

    init {
        loading.value = false
    }

    fun onEvent(action: CameraXStillErrorAction) {
        // A dismissed with no value yet also passes, since null != true.
        if (dismissed.getValue() != true) {
            errorMessage.publish(action.message)
        }
    }

    fun onEvent(action: CameraActionMu) {
        if (errorMessage.getValue() == null) {
            dismissed.publish(true)
        }
    }

    fun onEvent(action: FileSaveAction) {
        _imageRequests.publish(CapturedImage(action.data, action.path))
    }

    fun onEvent(action: CameraActionKappa) {
        cameraRunning.publish(true)
    }

    fun onEvent(action: CameraActionLambda) {
        _backRequests.publish(Unit)
    }

    abstract fun onEvent(action: OpenCameraAction)

    class CapturedImage(val data: ByteArray, val path: String)
}
