/*
 * Withdrawal form input, submittable only when checked with a non-empty reason.
 */
package withdrawal

data class WithdrawalState(
    val checked: Boolean = false,
    val reason: String = "",
) {

    fun isSubmittable() = checked && reason.isNotEmpty()
}
