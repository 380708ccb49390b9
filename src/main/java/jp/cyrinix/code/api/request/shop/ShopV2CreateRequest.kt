/*
 * Carries a phone number, a name and a numeric channel id as read-only values, compared by value.
 */
package jp.cyrinix.code.api.request.shop

data class ShopV2CreateRequest(
    val phoneNumber: String,
    val name: String,
    val channelId: Long,
)
