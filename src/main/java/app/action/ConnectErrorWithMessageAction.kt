/*
 * Carries the detail text of a connection error as an action.
 */
package app.action

data class ConnectErrorWithMessageAction(val detail: String) : Action()
