/*
 * Filters camera and barcode actions into LiveData for the capture screen. Flags from
 * CameraFlagActionA, C and B combine into isBusy, which together with the ignoreUntil window from
 * CameraActionAlpha decides whether a ScanResultAction is published. Delta, Epsilon and Eta all
 * publish the same true result signal, and only the first CameraValueAction reaches fa.logEvent.
 */
package app.belmenex

import android.graphics.Bitmap
import android.os.SystemClock
import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action2.BarcodeDebugAction
import app.action2.CameraActionAlpha
import app.action2.CameraActionDelta
import app.action2.CameraActionEpsilon
import app.action2.CameraActionEta
import app.action2.CameraActionZeta
import app.action2.CameraFlagActionA
import app.action2.CameraFlagActionB
import app.action2.CameraFlagActionC
import app.action2.CameraValueAction
import app.action2.ScanResultAction
import java.util.concurrent.TimeUnit
import ui.viewmodel2.BaseViewModel
import ui.viewmodel2.OneShotLiveData

class BelmeNexCaptureViewModel(private val fa: Analytics) : BaseViewModel() {
    /**
     * Uptime in ms of the last published scan, used for the repeat check.
     */
    private var lastScanTime: Long = 0L
    private var lastCode: String = ""
    private var densoWaveErrorReported = false
    private var isPreviewPaused = false
    private var isCaptureBusy = false
    private var isProcessing = false
    private var isBusy = false
    /**
     * Uptime in ms before which scans are dropped; at 0 no scan is held back by it.
     */
    private var ignoreUntil: Long = 0
    private val _progressVisible = MutableLiveData<Boolean>()
    private val _scanResults = OneShotLiveData<String>()
    private val _resultSignals = OneShotLiveData<Boolean>()
    private val _previewBitmap = MutableLiveData<Bitmap>()

    fun getPreviewBitmap(): LiveData<Bitmap> = _previewBitmap
    fun progressVisible(): MutableLiveData<Boolean> = _progressVisible
    fun scanResults(): OneShotLiveData<String> = _scanResults
    fun resultSignals(): OneShotLiveData<Boolean> = _resultSignals

    fun onEvent(action: CameraValueAction) {
        if (!densoWaveErrorReported) {
            fa.logEvent("denso_wave_error", action.value.toString())
            densoWaveErrorReported = true
        }
    }

    fun onEvent(action: CameraFlagActionA) {
        isPreviewPaused = action.flag
        updateBusyState()
    }

    fun onEvent(action: CameraFlagActionC) {
        isCaptureBusy = action.flag
        updateBusyState()
    }

    fun onEvent(action: CameraFlagActionB) {
        isProcessing = action.flag
        updateBusyState()
    }

    fun onEvent(action: CameraActionZeta) {
        _progressVisible.value = true
    }

    fun onEvent(action: ScanResultAction) {
        // All timing uses uptimeMillis, the same clock as ignoreUntil, so wall-clock changes do
        // not shift the windows.
        val time = SystemClock.uptimeMillis()
        if (!isBusy && time > ignoreUntil) {
            val result = action.result
            // The same code is published again only after 6 seconds
            if (lastCode != result || time - lastScanTime > 6000) {
                lastScanTime = time
                lastCode = result
                _scanResults.publish(result)
            }
        }
    }

    fun onEvent(action: CameraActionDelta) {
        _resultSignals.publish(true)
    }

    fun onEvent(action: CameraActionEpsilon) {
        _resultSignals.publish(true)
    }

    fun onEvent(action: CameraActionEta) {
        _resultSignals.publish(true)
    }

    fun onEvent(action: CameraActionAlpha) {
        // Each call restarts the window at 2 seconds from now rather than adding to it.
        ignoreUntil = SystemClock.uptimeMillis() + TimeUnit.SECONDS.toMillis(2)
    }

    fun onEvent(action: BarcodeDebugAction) {
        _previewBitmap.value = action.bitmap
    }

    private fun updateBusyState() {
        // Recomputed from all three flags, so clearing one leaves isBusy true while another is
        // still set.
        isBusy = isPreviewPaused || isCaptureBusy || isProcessing
    }
}
