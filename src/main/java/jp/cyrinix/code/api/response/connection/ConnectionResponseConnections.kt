/*
 * Holds the dAccount entry, which is nullable, so callers must handle its absence.
 */
package jp.cyrinix.code.api.response.connection

data class ConnectionResponseConnections(
    val dAccount: ConnectionResponseDAccount?
)
