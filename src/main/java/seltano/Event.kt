/*
 * Screen lifecycle and click events, kept separate from Action, which alone reaches the reducer.
 */
package seltano

sealed class Event {

    data object OnCreate : Event()

    data object OnRegisterClick : Event()

    data object OnUnregisterClick : Event()

    data object OnAboutSeltaNoNumberClick : Event()

    data object OnConfirmUnregisterDialogPositiveClick : Event()

    data object OnDialogDismiss : Event()
}
