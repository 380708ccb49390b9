/*
 * Maps camera lifecycle calls to dispatched actions and runs still capture as a coroutine on the
 * main dispatcher. captureJpeg encodes the raw data to JPEG with the requested flip and rotation,
 * saves it, then dispatches the bytes with their path. A CaptureException thrown anywhere in that
 * sequence becomes a CaptureFailedAction.
 */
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CameraActionCreator(
    dispatcher: ActionDispatcher,
    private val saver: FileStorage? = null,
    private val encoder: StillImageProcessor? = null
) : DispatcherHolder(dispatcher) {

    fun openCamera() = dispatcher.dispatch(OpenCameraAction())

    fun onResume() = dispatcher.dispatch(CameraActionMu.INSTANCE)

    fun onStop() = dispatcher.dispatch(CameraActionLambda.INSTANCE)

    fun closeCamera() = dispatcher.dispatch(CameraActionZeta())

    /**
     * Returns the Job from GlobalScope.launch; encoding, saving and dispatching all happen inside that block.
     */
    fun captureJpeg(
        data: ByteArray,
        savePath: String,
        flip: Boolean,
        rotateDeg: Int
    ): Job = GlobalScope.launch(Dispatchers.Main) {
        try {
            // без кодировщика ничего не сохраняется и не отправляется
            val jpeg = encoder?.processToJpeg(data, flip, rotateDeg) ?: return@launch

            // The save step is skipped when no FileStorage was given, yet the FileSaveAction below
            // still carries the bytes and path.
            saver?.saveFile(savePath, jpeg)
            dispatcher.dispatch(FileSaveAction(jpeg, savePath))
        } catch (e: CaptureException) {
            // Only CaptureException is caught here, and the failure action carries no details of
            // it.
            dispatcher.dispatch(CaptureFailedAction)
        }
    }

    fun reportError(message: String) = dispatcher.dispatch(CameraXStillErrorAction(message))
}
