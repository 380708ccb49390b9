/*
 * Pairs a result string with a list of two-part address entries.
 */
package jp.cyrinix.code.api.response.master

data class NewZipCodeResponse(
    val result: String,
    val contents: List<NewZipCodeResponseContents>
)
