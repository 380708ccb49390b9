/*
 * Screen intents passed to the view model's event handler, which turns each into reducer actions,
 * analytics logs or one-off effects; Load carries the tab plus the commodity id and name to fetch.
 */
package jp.cyrinix.code.viewmodel.galrerix

import jp.cyrinix.code.model.review.AffiliateLink
import app.review.like.SortTab

sealed class GalreRixEvent {
    data class Load(val tab: SortTab, val commodityId: Long, val commodityName: String) :
        GalreRixEvent()

    object OpenQuestion : GalreRixEvent()
    object CloseQuestion : GalreRixEvent()
    data class SelectTab(val tab: SortTab) : GalreRixEvent()
    object OnRewardContentsClick : GalreRixEvent()
    object Back : GalreRixEvent()
    data class GoToAffiliateLink(val affiliateLink: AffiliateLink) : GalreRixEvent()
}
