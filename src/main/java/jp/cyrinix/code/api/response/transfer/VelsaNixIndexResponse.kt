/*
 * Wraps the transfer index payload in a single non-null contents field.
 */
package jp.cyrinix.code.api.response.transfer

data class VelsaNixIndexResponse(
    val contents: VelsaNixIndexResponseContents
)
