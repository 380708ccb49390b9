/*
 * One address entry of two non-null strings, with the same fields as NewZipCodeResponseContents.
 */
package jp.cyrinix.code.api.response.master

data class ZipCodeResponseContents(
    val address1: String,
    val address2: String
)
