/*
 * Turns camera UI events into dispatched actions and decodes barcodes from preview frames. The
 * flag methods share one action class per flag and differ only in the true or false they pass.
 * onPreview logs the first frame's size once. If no frame is in flight, it then crops and decodes
 * the frame on a background coroutine. That coroutine dispatches a scan result when text is found
 * and a debug action when the crop carries a bitmap.
 */
package app.actioncreator

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.FrameCropper
import analytics.QrDecoderWrapper
import app.action2.BarcodeDebugAction
import app.action2.CameraActionAlpha
import app.action2.CameraActionDelta
import app.action2.CameraActionEpsilon
import app.action2.CameraActionEta
import app.action2.CameraFlagActionA
import app.action2.CameraFlagActionB
import app.action2.CameraFlagActionC
import app.action2.ScanResultAction
import app.dispatch.DispatcherHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class BarcodeCaptureActionCreator(
    dispatcher: ActionDispatcher,
    private val imageProcessor: FrameCropper,
    private val decoder: QrDecoderWrapper,
    private val fa: Analytics
) : DispatcherHolder(dispatcher) {

    /**
     * Set when a frame is taken for decoding and cleared as the coroutine's last step; frames that
     * arrive in between are dropped rather than queued.
     */
    private val processing = AtomicBoolean(false)
    /**
     * Makes the previewSize log fire only on the first call, so later size changes are not logged.
     */
    private var previewSizeSent = false

    fun onShutter() = dispatcher.dispatch(CameraActionDelta())

    fun onDismiss() = dispatcher.dispatch(CameraActionAlpha.INSTANCE)

    fun onRelease() = dispatcher.dispatch(CameraActionEpsilon())

    fun onReset() = dispatcher.dispatch(CameraActionEta())

    fun enableAutoFocus() = dispatcher.dispatch(CameraFlagActionA(true))

    fun enableZoom() = dispatcher.dispatch(CameraFlagActionB(true))

    fun enableFlash() = dispatcher.dispatch(CameraFlagActionC(true))

    fun disableAutoFocus() = dispatcher.dispatch(CameraFlagActionA(false))

    fun disableZoom() = dispatcher.dispatch(CameraFlagActionB(false))

    fun disableFlash() = dispatcher.dispatch(CameraFlagActionC(false))

    fun onPreview(data: ByteArray, width: Int, height: Int) {
        if (!previewSizeSent) {
            fa.log("previewSize", "%d %d".format(width, height))
            previewSizeSent = true
        }
        // одновременно обрабатывается только один кадр
        if (processing.compareAndSet(false, true)) {
            GlobalScope.launch(Dispatchers.Default) {
                val crop = imageProcessor.cropFrame(data, width, height)
                val text = decoder.decodeQr(crop.rgba, crop.width, crop.height)
                // An empty decode result is treated as no code found, so nothing is dispatched for
                // that frame.
                if (text.isNotEmpty()) {
                    dispatcher.dispatch(ScanResultAction(text))
                }
                crop.bitmap?.let { dispatcher.dispatch(BarcodeDebugAction(it)) }
                processing.set(false)
            }
        }
    }
}
