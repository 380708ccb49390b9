/*
 * Bundles phone number, shop name and a Long channel id for the confirm step.
 */
package app.action

data class NewShopRegisterConfirmAction(
    val phoneNumber: String,
    val shopName: String,
    val shopChannelId: Long
) : Action()
