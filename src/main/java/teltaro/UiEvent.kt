/*
 * Lists the screen events: load, agree and disagree clicks, unregister confirmation and dialog
 * dismissal.
 */
package teltaro

sealed class UiEvent {

    data object OnLoad : UiEvent()

    data object OnAgreeClick : UiEvent()

    data object OnDisagreeClick : UiEvent()

    data object OnConfirmUnregisterDialogPositiveClick : UiEvent()

    data object OnDialogDismiss : UiEvent()
}
