/*
 * Pairs a result string with a list of address entries, shaped like NewZipCodeResponse.
 */
package jp.cyrinix.code.api.response.master

data class ZipCodeResponse(
    val result: String,
    val contents: List<ZipCodeResponseContents>
)
