/*
 * Middle layer that links ConnectionsResponse to its single non-null Connections object.
 */
package jp.cyrinix.code.api.response.connections

data class ConnectionsResponseContents(
    val connections: Connections
)
