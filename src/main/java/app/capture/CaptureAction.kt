/*
 * Declares every action the capture reducer accepts. Each action becomes a single state copy in
 * CaptureReducer, whose when has no else, so a new subclass needs a matching branch there.
 */
package app.capture

sealed class CaptureAction {
  data object BeginProcess : CaptureAction()
  data object ShowAboutFirstTimeGartaNiaDialog : CaptureAction()
  object ResetCaptureState : CaptureAction()
  object ShowInfoDialog : CaptureAction()
  object ShowNoticeDialog : CaptureAction()
  object ShowHelpDialog : CaptureAction()
  object ShowConfirmDialog : CaptureAction()
  /**
   * The message is passed unchanged into the CameraXTakePictureFailed dialog type.
   */
  data class ShowCameraXTakePictureFailedDialog(val errorMessage: String) : CaptureAction()
  object ShowGuideDialog : CaptureAction()
  data object EndProcess : CaptureAction()
  data object ShowDiscardReceiptsConfirmationDialog : CaptureAction()
  data object ShowDiscardLongReceiptConfirmationDialog : CaptureAction()
  data object ShowLongGartaNiaGuideDialog : CaptureAction()
  /**
   * isOn is written directly as the new value of isLongReceiptModeEnabled and is not a flip of the
   * current value, so sending the same value twice changes nothing.
   */
  data class ToggleLongReceiptMode(val isOn: Boolean) : CaptureAction()
  data class ToggleFlashLight(val isOn: Boolean) : CaptureAction()
  data object ShowLongReceiptModeExplanationDialog : CaptureAction()
}
