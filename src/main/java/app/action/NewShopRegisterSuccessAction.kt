/*
 * Adds a Long shopId to the three fields of the confirm action.
 */
package app.action

data class NewShopRegisterSuccessAction(
    val shopId: Long,
    val phoneNumber: String,
    val shopName: String,
    val shopChannelId: Long
) : Action()
