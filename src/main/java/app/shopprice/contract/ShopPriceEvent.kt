/*
 * Shop price events: Load carries commodity id, name, shop phone number and starting tab; the rest
 * carry nothing, a tab, or the affiliate link to open.
 */
package app.shopprice.contract

import app.review.like.SortTab
import jp.cyrinix.code.model.review.AffiliateLink

sealed class ShopPriceEvent {
    data class Load(
        val commodityId: Long,
        val commodityName: String,
        val shopPhoneNumber: String,
        val tab: SortTab
    ) : ShopPriceEvent()

    object Reload : ShopPriceEvent()
    data class SelectTab(val tab: SortTab) : ShopPriceEvent()
    data class GoToAffiliateLink(val affiliateLink: AffiliateLink) : ShopPriceEvent()
    object Back : ShopPriceEvent()
    object Refresh : ShopPriceEvent()
    object Dismiss : ShopPriceEvent()
}
