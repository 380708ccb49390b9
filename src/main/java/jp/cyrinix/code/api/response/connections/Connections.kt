/*
 * Wraps a single DAccount field, which may be null, as its only connection.
 */
package jp.cyrinix.code.api.response.connections

data class Connections(
    val d_account: DAccount?
)
