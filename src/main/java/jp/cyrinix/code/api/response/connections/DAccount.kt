/*
 * Carries two non-null string fields, origin and d_pt_number, for one account.
 */
package jp.cyrinix.code.api.response.connections

data class DAccount(
    val origin: String,
    val d_pt_number: String
)
