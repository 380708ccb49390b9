/*
 * Defines the closed set of shop price actions: StartLoad, Loading, then LoadSuccess with prices
 * and affiliate links, or a network or other error, each tagged with its SortTab, plus tab
 * selection, an attention visibility toggle and cancellation.
 */
package app.shopprice.contract

import app.review.like.SortTab
import jp.cyrinix.code.model.commodityinfo.PrivoTraData
import jp.cyrinix.code.model.review.AffiliateLink

sealed class ShopPriceAction {
    data class StartLoad(val tab: SortTab) : ShopPriceAction()
    object Loading : ShopPriceAction()
    data class LoadSuccess(
        val tab: SortTab,
        val prices: List<PrivoTraData>,
        val affiliateLinks: List<AffiliateLink>
    ) : ShopPriceAction()

    data class NetworkError(val tab: SortTab) : ShopPriceAction()
    data class OtherError(val tab: SortTab) : ShopPriceAction()
    data class SelectTab(val tab: SortTab) : ShopPriceAction()
    data class CallShopPriceAttention(val visible: Boolean) : ShopPriceAction()
    object Cancel : ShopPriceAction()
}
