/*
 * Defines a single action that signals a successful connection, printed as OnConnectSuccess.
 */
package app.elrimex.viewmodel

sealed class ConnectSuccessAction {
    object OnConnectSuccessAction : ConnectSuccessAction() {
        override fun toString(): String {
            return "OnConnectSuccess"
        }
    }
}
