/*
 * Holds a Long id, a Long channelId, a name and a phone number, none of them nullable.
 */
package jp.cyrinix.code.api.response.shop

data class ShopV2CreateResponseContents (
    val id: Long,
    val channelId: Long,
    val name: String,
    val phoneNumber: String
)
