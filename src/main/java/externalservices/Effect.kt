/*
 * One-shot commands the view model sends through its channel for the view to carry out.
 */
package externalservices

sealed class Effect {
    data object CallDPointExchange : Effect()
    data object CallWaonExchange : Effect()
    data object CallPexExchange : Effect()
    data object CallAquosInfo : Effect()
    data object CallSmsAuthentication : Effect()
}
