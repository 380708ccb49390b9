/*
 * Immutable record tying a shop id to a channel id, a name and a phone number.
 */
package jp.cyrinix.code.model.purchase

data class ShopV2Data(
    val shopId: Long,
    val channelId: Long,
    val name: String,
    val phoneNumber: String,
)
