package camera

import app.preference.PreferenceStore

class CameraHelperSelector(
    private val cameraXHelper: CameraPreviewController,
    private val legacyHelper: BarcodeCameraController,
    private val pref: PreferenceStore
) {

    /**
     * The preference is read on every call, so a changed setting applies at the next selection.
     */
    fun selectHelper(): CameraController {
        return if (pref.getBarcodeCameraControlVersion() == 2) {
            // CameraX is selected
            cameraXHelper
        } else {
            // Any other value falls back to the legacy helper.
            legacyHelper
        }
    }
}
