/*
 * Lists what the capture screen can report: camera bind and shot results, taken pictures and
 * dialog or button clicks. The reducer shown accepts only CaptureAction, so these events are never
 * reduced directly.
 */
package app.capture

import jp.cyrinix.code.model.YMD

sealed class CaptureEvent {
  object OnStartCapture : CaptureEvent()
  object OnDismissClick : CaptureEvent()
  object OnCloseClick : CaptureEvent()
  object OnCaptureGuideClick : CaptureEvent()
  data class OnCameraXBindToLifecycleFailed(val exception: java.lang.Exception) : CaptureEvent()
  data class OnCameraXTakePictureFailed(val errorMessage: String) : CaptureEvent()
  /**
   * imageData is a List<Byte>, so each byte of the picture is boxed on the JVM. The two size
   * fields cap the long side of the saved image and of its thumbnail.
   */
  data class OnPictureTaken(
    val imageData: List<Byte>,
    val isImageRotated: Boolean,
    val receiptImageMaxLongSide: Int,
    val thumbnailReceiptImageMaxLongSidePx: Int,
    val isRetryFromConfirmation: Boolean
  ) : CaptureEvent()

  data class OnCancelTakePicture(val retry: Boolean) : CaptureEvent()
  object OnRetakeClick : CaptureEvent()
  data class OnDiscardReceiptsConfirmationDialogDiscardButtonClick(val selectedCalendarDate: YMD?) : CaptureEvent()
  /**
   * isRetryFromConfirmation also appears on OnPictureTaken and OnLongReceiptModeButtonClick, so
   * the same flag is available at each step of the long-receipt path.
   */
  data class OnDiscardLongReceiptConfirmationDialogConfirmButtonClick(val isRetryFromConfirmation: Boolean) :
    CaptureEvent()

  data class OnLongReceiptModeButtonClick(val isRetryFromConfirmation: Boolean) : CaptureEvent()
  data class OnNoReceiptButtonClick(val selectedCalendarDate: YMD?) : CaptureEvent()
  data class OnBackRequest(val retry: Boolean) : CaptureEvent()
}
