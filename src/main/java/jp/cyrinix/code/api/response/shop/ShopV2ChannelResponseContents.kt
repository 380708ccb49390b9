/*
 * Describes one channel entry with a Long id, a name and an old flag.
 */
package jp.cyrinix.code.api.response.shop

data class ShopV2ChannelResponseContents (
    val id: Long,
    val name: String,
    val old: Boolean
)
