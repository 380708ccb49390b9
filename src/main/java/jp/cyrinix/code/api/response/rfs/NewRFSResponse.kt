/*
 * Holds one path string and one url string together as a single immutable value.
 */
package jp.cyrinix.code.api.response.rfs

data class NewRFSResponse (
    val path: String,
    val url: String
)
