/*
 * Two user events, and only the register event carries a number string.
 */
package app.viewmodel.state

sealed class DorneTixEvent {

    data class OnRegisterClick(val seltaNoNumber: String): DorneTixEvent()
    data object OnCaseOfFailedToRegisterClick: DorneTixEvent()

}
