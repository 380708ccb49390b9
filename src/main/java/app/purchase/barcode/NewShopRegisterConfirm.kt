/*
 * Bundles the phone number, shop name and channel id of a shop registration request.
 */
package app.purchase.barcode

data class NewShopRegisterConfirm(
	val phoneNumber: String,
	val shopName: String,
	val shopChannelId: Long
)
