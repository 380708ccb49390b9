/*
 * Signals an SNS sign-up, carrying an email that may be null.
 */
package app.action

data class SignUpSnsAction(
    val email: String?,
) : Action()
