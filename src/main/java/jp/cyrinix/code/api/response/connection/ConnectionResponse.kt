/*
 * Carries the connections object nested inside the index response contents.
 */
package jp.cyrinix.code.api.response.connection

data class ConnectionResponse(
    val connections: ConnectionResponseConnections
)
