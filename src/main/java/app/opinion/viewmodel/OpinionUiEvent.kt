/*
 * One-shot events for the opinion screen; submission success is the only one.
 */
package app.opinion.viewmodel

sealed class OpinionUiEvent {
    object SubmitSucceeded : OpinionUiEvent()
}
