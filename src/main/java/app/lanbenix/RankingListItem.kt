/*
 * Rows of the ranking list as the reducer builds them: ranked commodities, ads, affiliate links,
 * spacers and a footer.
 */
package app.lanbenix

import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.RankingCommodity
import jp.cyrinix.code.viewmodel.lanbenix.LanbeNixListItemKey

sealed class RankingListItem {
    object Spacer : RankingListItem()
    data class RankingCommodityItem(
        val rank: Int,
        val rankingCommodity: RankingCommodity,
        val showDivider: Boolean,
    ) : RankingListItem() {
        /**
         * Keyed by commodity id, so a commodity keeps its key when later pages are appended and
         * ranks are recomputed.
         */
        val key = LanbeNixListItemKey(commodityId = rankingCommodity.id)
    }

    object LoadingFooter : RankingListItem()
    data class AffiliateLinkItem(
        val affiliateLink: AffiliateLink,
        val isFirst: Boolean,
        val isLast: Boolean,
        val isLastBlock: Boolean,
    ) : RankingListItem() {
        /**
         * isLastBlock in the key separates the mid-list block from the end block for the same link
         * type.
         */
        val key =
            LanbeNixListItemKey(affiliateLinkTypeName = affiliateLink.type.name, affiliateLinkIsLast = isLastBlock)
    }

    data class AdItem(val kind: Int, val rewardImageUrl: String) : RankingListItem()
}
