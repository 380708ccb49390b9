/*
 * Profile payload that holds only a non-null email string.
 */
package jp.cyrinix.code.api.response

data class ProfileContents(
    val email: String,
)
