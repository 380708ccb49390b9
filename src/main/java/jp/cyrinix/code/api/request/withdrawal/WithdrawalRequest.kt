/*
 * Request body that bundles a withdrawal reason, device information and action history as plain
 * strings.
 */
package jp.cyrinix.code.api.request.withdrawal

data class WithdrawalRequest(
    val reason: String,
    val deviceInformation: String,
    val actionHistory: String
)
