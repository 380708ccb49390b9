package app.capture

/**
 * What the receipt capture screen shows; CaptureReducer makes each new state from the last.
 * dialogType holds the one dialog that is open, or null.
 */
data class GartaNiaState(
    val isFlashlightOn: Boolean = false,
    val isTakingPicture: Boolean = false,
    val isProcessing: Boolean = false,
    val isLongReceiptModeEnabled: Boolean = false,
    val dialogType: DialogType? = null,
) {
    sealed class DialogType {
        data object RetakeRequested : DialogType()
        data object Dismissed : DialogType()
        data class CameraXTakePictureFailed(val errorMessage: String) : DialogType()
        data object ReceiptSaved : DialogType()
        data object CloseCamera : DialogType()
        data object AboutFirstTimeGartaNia : DialogType()
        data object DiscardReceiptsConfirmation : DialogType()
        data object LongGartaNiaGuide : DialogType()
        data object LongReceiptModeExplanation : DialogType()
        data object DiscardLongReceiptConfirmation : DialogType()
    }
}
