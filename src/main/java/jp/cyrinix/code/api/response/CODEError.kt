/*
 * A single error entry that holds only a detail message string.
 */
package jp.cyrinix.code.api.response

data class CODEError(
    val detail: String,
)
