/*
 * Top-level reply: a result string plus non-null contents that lead down to Connections.
 */
package jp.cyrinix.code.api.response.connections

data class ConnectionsResponse(
    val result: String,
    val contents: ConnectionsResponseContents
)
