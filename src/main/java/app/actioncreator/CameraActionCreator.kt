package app.actioncreator

import analytics.ActionDispatcher
import analytics.StillImageProcessor
import app.action2.CameraActionLambda
import app.action2.CameraActionMu
import app.action2.CameraActionZeta
import app.action2.CameraXStillErrorAction
import app.action2.CaptureFailedAction
import app.action2.FileSaveAction
import app.action2.OpenCameraAction
import app.dispatch.DispatcherHolder
import app.error.CaptureException
import app.repository.FileStorage
import Jh.C0_2
import Jh.d
import Jh.f0_2
import Jh.u0_2

class CameraActionCreator(
    dispatcher: ActionDispatcher,
    private val saver: FileStorage? = null,
    private val encoder: StillImageProcessor? = null
) : DispatcherHolder(dispatcher) {

    fun openCamera() = dispatcher.dispatch(OpenCameraAction())

    fun onResume() = dispatcher.dispatch(CameraActionMu)

    fun onStop() = dispatcher.dispatch(CameraActionLambda)

    fun closeCamera() = dispatcher.dispatch(CameraActionZeta())

    /**
     * Returns the C0_2 from u0_2.d; encoding, saving and dispatching all happen inside that block.
     */
    fun captureJpeg(
        data: ByteArray,
        savePath: String,
        flip: Boolean,
        rotateDeg: Int
    ): C0_2 = u0_2.d(f0_2.c()) {
        try {
            // без кодировщика ничего не сохраняется и не отправляется
            val jpeg = encoder?.encode(data, flip, rotateDeg) ?: return@d

            // With a null saver nothing is written, yet FileSaveAction is still sent with the
            // path.
            saver?.saveFile(savePath, jpeg)
            dispatcher.dispatch(FileSaveAction(jpeg, savePath))
        } catch (e: CaptureException) {
            dispatcher.dispatch(CaptureFailedAction)
        }
    }

    fun reportError(message: String) = dispatcher.dispatch(CameraXStillErrorAction(message))
}
