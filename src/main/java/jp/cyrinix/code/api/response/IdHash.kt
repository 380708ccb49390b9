/*
 * Response model that holds a single id_hash string value.
 */
package jp.cyrinix.code.api.response

data class IdHash(
    val id_hash: String
)
