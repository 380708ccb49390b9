/*
 * Top-level connection index response, pairing a result string with the connection contents.
 */
package jp.cyrinix.code.api.response.connection

data class ConnectionIndexResponse(
    val result: String,
    val contents: ConnectionResponse
)
