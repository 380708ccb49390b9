/*
 * User inputs for the number edit screen: register the typed number, or cancel.
 */
package app.viewmodel2

sealed class WaonNumberEditAction {

    data class OnRegisterClick(val waonNumber: String) : WaonNumberEditAction()

    object CancelClick : WaonNumberEditAction()
}
