/*
 * Wraps the new email address in a single-field request body.
 */
package jp.cyrinix.code.api.request.profile

data class UpdateEmailTokenRequest(
    val newEmail: String
)
