/*
 * Inputs the view sends to the view model; the three exchange clicks carry the SMS flag choosing
 * between dialog and effect.
 */
package externalservices

sealed class Event {
    data object OnCreate : Event()
    data class OnDAccountClick(val isSmsAuthenticated: Boolean) : Event()
    data class OnWaonClick(val isSmsAuthenticated: Boolean) : Event()
    data class OnPexClick(val isSmsAuthenticated: Boolean) : Event()
    data object OnAquosClick : Event()
    data object OnAuthenticationClick : Event()
    data object OnDismissDialog : Event()
}
