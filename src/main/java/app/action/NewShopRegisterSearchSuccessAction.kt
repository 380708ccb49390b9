/*
 * Carries shop name and channel id, the same two fields as the confirm action.
 */
package app.action

data class NewShopRegisterSearchSuccessAction(
    val shopName: String,
    val shopChannelId: Long
) : Action()
