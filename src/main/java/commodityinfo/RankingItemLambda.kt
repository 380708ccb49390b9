/*
 * Renders one row of a lazy ranking list as a composable lambda object, turning the zero-based
 * index into a one-based rank.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.cyrinix.code.model.review.RankingCommodity
import app.commodityinfo.CommodityInfoRankingItem
import app.commodityinfo.CommodityInfoRankingItemState

/**
 * ランキング項目をレンダリングするラムダ式実装。
 */
internal class RankingItemLambda(
    private val commodities: List<RankingCommodity>,
    private val allCommodities: List<RankingCommodity>,
    private val onClick: (RankingCommodity) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = commodities[index]
        // Every row shows a divider. Only the row whose index equals the last index of
        // allCommodities gets the expanded one: with five commodities, index 4 (rank 5).
        val data = CommodityInfoRankingItemState(
            rank = index + 1,
            rankingCommodity = item,
            showDivider = true,
            shouldExpandDivider = allCommodities.lastIndex == index
        )
        CommodityInfoRankingItem(
            state = data,
            onClick = { onClick(item) },
        )
    }
}
