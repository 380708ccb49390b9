/*
 * Pairs a raw status string with a non-null boolean executable flag.
 */
package jp.cyrinix.code.api.response.transfer

data class VelsaNixStatusResponseContents(
    val status: String,
    val executable: Boolean
)
