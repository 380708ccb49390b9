/*
 * Toggle outcomes: the new long-receipt state, or a prompt to confirm the discard first.
 */
package gartania

sealed class GartaNiaResult {
    data class ToggleLongReceiptMode(val shouldTurnOn: Boolean) : GartaNiaResult()
    data object LongReceiptDiscardConfirmationNeeded : GartaNiaResult()
}
