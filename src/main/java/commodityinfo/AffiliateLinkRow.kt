package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.commodityinfo.CommodityInfoAffiliateLinkItem
import app.commodityinfo.CommodityInfoAffiliateLinkItemState
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

/**
 * Renders one affiliate link row. Its first and last flags are derived from the index.
 */
class AffiliateLinkRow(
    private val links: List<AffiliateLink>,
    private val state: CommodityInfoV2State,
    private val onClick: (AffiliateLink) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(self: LazyItemScope, index: Int) {
        val item = links[index]
        // Last is checked against state.affiliateLinks, not links, so both lists must have
        // equal size. With 3 links, index 2 is last.
        CommodityInfoAffiliateLinkItem(
            state = CommodityInfoAffiliateLinkItemState(index == 0, index == state.affiliateLinks.lastIndex, item, true),
            onClick = onClick,
        )
    }
}
