/*
 * Carries the same phone number, name and channelId fields as ShopV2CreateResponseContents, but
 * without an id.
 */
package jp.cyrinix.code.api.response.shop

data class ShopV2ResponseContentsAttributes (
    val phoneNumber: String,
    val name: String,
    val channelId: Long
)
