/*
 * One-off outcomes of the capture flow, kept separate from GartaNiaState.
 */
package app.capture

sealed class CaptureSideEffect {
  data object CancelGartaNiaRequested : CaptureSideEffect()
  data object ReceiptImageSaved : CaptureSideEffect()
  data object NoReceiptsPurchaseInfoSaved : CaptureSideEffect()
}
