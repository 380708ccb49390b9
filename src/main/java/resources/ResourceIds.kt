/*
 * Holds the camera permission dialog's title, rationale and settings texts, plus the open-settings
 * and OK button labels.
 */
package resources

import jp.cyrinix.code.R

/**
 * Texts of the camera permission dialogs.
 */
object ResourceIds {
    val cameraPermissionTitle = R.string.camera_permission_title
    val cameraPermissionRationale = R.string.camera_permission_rationale
    val cameraPermissionSettings = R.string.camera_permission_settings
    val openSettings = R.string.open_settings
    val ok = R.string.camera_ok
}
