/*
 * Wraps the transfer status payload in a single non-null contents field.
 */
package jp.cyrinix.code.api.response.transfer

data class VelsaNixStatusResponse(
    val contents: VelsaNixStatusResponseContents
)
