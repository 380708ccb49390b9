/*
 * One-time effects for the edit screen: Idle, or opening the calculator at initialValue.
 */
package jp.talrolor.code.viewmodel.subscriptionedit

sealed class SubscriptionEditEvent {
    object Idle : SubscriptionEditEvent()
    data class OpenCalculator(val initialValue: Int) : SubscriptionEditEvent()
}
