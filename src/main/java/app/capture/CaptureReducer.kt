/*
 * Turns each CaptureAction into a new GartaNiaState by copying the incoming state with one field
 * changed, so every other field is kept. The when covers the sealed class without else, so it
 * fails to compile until a new action gets a branch. getCurrentState builds a new default
 * GartaNiaState on every call and does not return a stored one.
 */
package app.capture

import app.mvi.BaseStore

class CaptureReducer : BaseStore<GartaNiaState, CaptureAction>(), ViewModelContract {
  override fun getCurrentState(): GartaNiaState = GartaNiaState()

  override fun reduce(state: GartaNiaState, action: CaptureAction): GartaNiaState {
    return when (action) {
      is CaptureAction.ToggleFlashLight ->
        state.copy(isFlashlightOn = action.isOn)

      // This branch changes only isTakingPicture, not dialogType, and no branch here sets
      // isTakingPicture back to false.
      CaptureAction.ShowConfirmDialog ->
        state.copy(isTakingPicture = true)

      // The dialog types differ from the action names: ShowInfoDialog gives RetakeRequested,
      // ShowNoticeDialog gives Dismissed, ShowGuideDialog gives ReceiptSaved and ShowHelpDialog
      // gives CloseCamera.
      CaptureAction.ShowInfoDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.RetakeRequested)

      CaptureAction.ShowNoticeDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.Dismissed)

      is CaptureAction.ShowCameraXTakePictureFailedDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.CameraXTakePictureFailed(action.errorMessage))

      CaptureAction.ShowGuideDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.ReceiptSaved)

      // Setting dialogType to null is the only branch that clears a dialog. Flags such as
      // isProcessing and isFlashlightOn keep their values.
      CaptureAction.ResetCaptureState ->
        state.copy(dialogType = null)

      CaptureAction.ShowHelpDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.CloseCamera)

      CaptureAction.ShowAboutFirstTimeGartaNiaDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.AboutFirstTimeGartaNia)

      CaptureAction.ShowDiscardReceiptsConfirmationDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.DiscardReceiptsConfirmation)

      // These flags are not counted: two BeginProcess actions followed by one EndProcess leave
      // isProcessing false.
      CaptureAction.BeginProcess ->
        state.copy(isProcessing = true)

      CaptureAction.EndProcess ->
        state.copy(isProcessing = false)

      CaptureAction.ShowLongGartaNiaGuideDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.LongGartaNiaGuide)

      is CaptureAction.ToggleLongReceiptMode ->
        state.copy(isLongReceiptModeEnabled = action.isOn)

      CaptureAction.ShowLongReceiptModeExplanationDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.LongReceiptModeExplanation)

      CaptureAction.ShowDiscardLongReceiptConfirmationDialog ->
        state.copy(dialogType = GartaNiaState.DialogType.DiscardLongReceiptConfirmation)
    }
  }
}
