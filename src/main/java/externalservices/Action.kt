/*
 * Lists the state changes the reducer applies: replacing all five connection flags at once, or
 * showing or hiding the SMS authentication dialog.
 */
package externalservices

sealed class Action {
    data class UpdateConnection(
        val isDAccountConnected: Boolean,
        val isWaonConnected: Boolean,
        val isPexConnected: Boolean,
        val isAquosConnected: Boolean,
        val isSmsAuthenticated: Boolean
        ) : Action()
    data object ShowSmsAuthenticationDialog : Action()
    data object DismissDialog : Action()
}
