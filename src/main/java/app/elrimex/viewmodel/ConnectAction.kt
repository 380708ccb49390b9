/*
 * Defines the actions the connect screen can send: a load, a connect button click carrying the
 * entered seltaNoNumber, and a dialog dismissal, each printing a short fixed name.
 */
package app.elrimex.viewmodel

sealed class ConnectAction {
    object OnLoadAction : ConnectAction() {
        override fun toString(): String {
            return "OnLoad"
        }
    }
    data class OnConnectButtonClickAction(val seltaNoNumber: String) : ConnectAction() {
        override fun toString(): String {
            return "OnConnectButtonClick(seltaNoNumber=${seltaNoNumber})"
        }
    }
    object OnDismissDialogAction : ConnectAction() {
        override fun toString(): String {
            return "OnDismissDialog"
        }
    }
}
