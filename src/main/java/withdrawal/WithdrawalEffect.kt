/*
 * Closed set of one-time outcomes shown after a withdrawal request.
 */
package withdrawal

sealed class WithdrawalEffect {

    data object ShowCompletedDialog : WithdrawalEffect()

    data object ShowNetworkError : WithdrawalEffect()

    data object ShowOtherError : WithdrawalEffect()
}
