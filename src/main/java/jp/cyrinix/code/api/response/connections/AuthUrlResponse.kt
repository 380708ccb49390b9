/*
 * Holds an API reply that pairs a result string with a URL string.
 */
package jp.cyrinix.code.api.response.connections

data class AuthUrlResponse(
    val result: String,
    val url: String
)
