/*
 * Builds a CameraHelper for a capture session. Each call picks the implementation from the
 * still-camera control version stored in preferences, so a changed preference takes effect on the
 * next session.
 */
package camera

import app.actioncreator.CameraActionCreator
import analytics.Analytics
import analytics.CrashReporter
import analytics.LabelListener
import app.preference.PreferenceStore

class CameraSessionFactory(
    private val cameraActionCreator: CameraActionCreator,
    private val fa: Analytics,
    private val fc: CrashReporter,
    private val pref: PreferenceStore,
    private val stopWatch: LabelListener
) {

    /**
     * barcodeDetectorOptions reaches only the fallback CaptureController, and tabIndex only the
     * version-2 controller, so on each branch one of the two arguments is ignored.
     */
    fun createSession(barcodeDetectorOptions: Int, tabIndex: Int): CameraHelper {
        return if (pref.getStillCameraControlVersion() == 2) {
            CameraCaptureController(
                cameraActionCreator = cameraActionCreator,
                stopWatch = stopWatch,
                analytics = fa,
                fc = fc,
                tabIndex = tabIndex
            )
        } else {
            // Any other value falls back to the default capture.
            CaptureController(barcodeDetectorOptions)
        }
    }
}
