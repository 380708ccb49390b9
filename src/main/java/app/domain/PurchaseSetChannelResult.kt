/*
 * Results of a channel change: no action, or a shop register guide.
 */
package app.domain

sealed class PurchaseSetChannelResult {
    object Idle : PurchaseSetChannelResult()
    data class ShowShopRegisterGuide(val phoneNumber: String, val channel: Long) : PurchaseSetChannelResult()
}
