package jp.talrolor.code.viewmodel.subscriptionedit

/**
 * Idle has one shared instance; OpenCalculator instances are equal when initialValue matches.
 */
sealed class SubscriptionEditState2 {
    object Idle : SubscriptionEditState2()
    data class OpenCalculator(val initialValue: Int) : SubscriptionEditState2()
}
