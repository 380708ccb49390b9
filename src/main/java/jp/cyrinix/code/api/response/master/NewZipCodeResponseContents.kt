/*
 * One address entry, split into two non-null strings, address1 and address2.
 */
package jp.cyrinix.code.api.response.master

data class NewZipCodeResponseContents(
    val address1: String,
    val address2: String
)
