package resources

import jp.cyrinix.code.R

/**
 * Texts of the camera permission dialogs.
 */
object ResourceIds {
    val cameraPermissionTitle = R.string.p06h_camera_permission_title
    val cameraPermissionRationale = R.string.p06h_camera_permission_rationale
    val cameraPermissionSettings = R.string.p06h_camera_permission_settings
    val openSettings = R.string.p06h_open_settings
    val ok = R.string.p06h_ok
}
