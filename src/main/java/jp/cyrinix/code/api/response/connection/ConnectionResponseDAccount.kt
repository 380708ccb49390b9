/*
 * Holds the dAccount connection's origin and dPtNumber, both kept as strings.
 */
package jp.cyrinix.code.api.response.connection

data class ConnectionResponseDAccount(
    val origin: String,
    val dPtNumber: String
)
