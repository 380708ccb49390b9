/*
 * Maps result-screen camera actions to state and one-shot events. progressLevel follows the
 * restart countdown and a cancel event fires when it hits zero; confirmed flips with Iota and
 * Theta; capture, retry and done actions become one-shot events for observers.
 */
package app.belmenex

import androidx.lifecycle.MutableLiveData
import app.action2.CameraActionBeta
import app.action2.CameraActionGamma
import app.action2.CameraActionIota
import app.action2.CameraActionTheta
import app.action2.CameraBelmeNexCaptureAction
import app.action2.CameraControlVersionAction
import app.action2.CameraRestartCountDownAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class BelmeNexResultViewModel(
    actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {
    /**
     * Starts at 0 from init, then takes each CameraRestartCountDownAction count.
     */
    val progressLevel = MutableLiveData<Int>()
    val confirmed = MutableLiveData<Boolean>()
    private val _captureRequests = OneShotLiveData<BelmeNexCaptureInfo>()
    private val _retryRequests = OneShotLiveData<Unit>()
    private val _cancelRequests = OneShotLiveData<Unit>()
    private val _doneRequests = OneShotLiveData<Unit>()
    /**
     * Holds CameraControlVersionAction.version, not the restart count; it has no value until that
     * action arrives.
     */
    val countdown = MutableLiveData<Int>()

    val retryRequests: EventSource<Unit> = _retryRequests
    val captureResults: EventSource<BelmeNexCaptureInfo> = _captureRequests
    val cancelSignals: EventSource<Unit> = _cancelRequests
    val doneSignals: EventSource<Unit> = _doneRequests

    init {
        progressLevel.value = 0
        // confirmed stays false until a CameraActionIota arrives.
        confirmed.value = false
    }

    fun onEvent(action: CameraRestartCountDownAction) {
        progressLevel.value = action.count
        // Example: counts 3, 2, 1, 0 each set progressLevel, and only the 0 publishes a cancel
        // event; a countdown that never reaches 0 never cancels.
        if (action.count == 0) {
            _cancelRequests.publish(Unit)
        }
    }

    fun onEvent(action: CameraControlVersionAction) {
        countdown.value = action.version
    }

    fun onEvent(action: CameraActionIota) {
        confirmed.value = true
    }

    fun onEvent(action: CameraActionTheta) {
        confirmed.value = false
    }

    fun onEvent(action: CameraBelmeNexCaptureAction) {
        _captureRequests.publish(
            BelmeNexCaptureInfo(
                shouldUseCameraX = action.shouldUseCameraX,
                isRetryFromConfirmation = action.isRetryFromConfirmation,
                initialDay = action.initialDay,
                showDescriptionAnimation = action.showDescriptionAnimation
            )
        )
    }

    fun onEvent(action: CameraActionGamma) {
        _retryRequests.publish(Unit)
    }

    fun onEvent(action: CameraActionBeta) {
        _doneRequests.publish(Unit)
    }
}
