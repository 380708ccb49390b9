/*
 * Holds the inputs for one ranking row, and @Stable lets Compose skip recomposing when an equal
 * state arrives.
 */
package app.commodityinfo

import androidx.compose.runtime.Stable
import jp.cyrinix.code.model.review.RankingCommodity

@Stable
data class CommodityInfoRankingItemState(
    val rank: Int,
    val rankingCommodity: RankingCommodity,
    val showDivider: Boolean,
    val shouldExpandDivider: Boolean,
)
