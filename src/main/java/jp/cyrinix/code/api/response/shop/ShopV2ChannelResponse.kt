/*
 * Holds a result string and a list of ShopV2ChannelResponseContents entries, which may be empty.
 */
package jp.cyrinix.code.api.response.shop

data class ShopV2ChannelResponse (
    val contents: List<ShopV2ChannelResponseContents>,
    val result: String
)
