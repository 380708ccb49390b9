/*
 * One-shot effects from the SeldaTo view model; Saved follows storing a start day.
 */
package seldato

sealed class SeldaToEffect {
    object Saved : SeldaToEffect()
}
