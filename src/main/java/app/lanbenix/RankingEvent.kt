/*
 * Events carrying what a load needs (category name, commodity id, tab and an optional paging
 * cursor), plus retry, dismiss, tab selection and affiliate link taps.
 */
package app.lanbenix

import app.review.like.RankingTabs
import jp.cyrinix.code.model.review.AffiliateLink

sealed class RankingEvent {
    data class Load(
        val categoryName: String,
        val commodityId: Long,
        val tab: RankingTabs.RankingTab,
        val startCursor: String? = null,
    ) : RankingEvent()

    object Retry : RankingEvent()

    data class GoToAffiliateLink(
        val affiliateLink: AffiliateLink,
    ) : RankingEvent()

    data class SelectRankingTab(val tab: RankingTabs.RankingTab) : RankingEvent()
    object Dismiss : RankingEvent()
}
