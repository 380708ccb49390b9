/*
 * Renders the show-more entry of the category ranking in a lazy list. A click first sends an
 * ExpandViewArea action for the CATEGORY_RANKING area through onAction, then calls
 * onRankingItemClick with the commodity's id and category name.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.commodityinfo.CommodityInfoShowMoreItem
import jp.cyrinix.code.model.review.ExpandViewAreaKind
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

class RankingItem(
    private val state: CommodityInfoV2State,
    private val onAction: (CommodityInfoV2ReviewAction) -> Unit,
    private val onRankingItemClick: (Long, String) -> Unit,
) {

    /**
     * The expansion is reported before the navigation callback runs, so the view model receives it
     * first.
     */
    private fun onRankingItemClick(onAction: (CommodityInfoV2ReviewAction) -> Unit, onRankingItemClick: (Long, String) -> Unit, id: Long, categoryName: String) {
        onAction(CommodityInfoV2ReviewAction.ExpandViewArea(ExpandViewAreaKind.CATEGORY_RANKING))
        onRankingItemClick(id, categoryName)
    }

    @Composable
    fun LazyItemScope.renderRankingItem() {
        // Read with !! during composition, so reviewCommodity must be non-null here; the click
        // lambda uses these captured values rather than reading state again.
        val id = state.reviewCommodity!!.id
        val categoryName = state.reviewCommodity!!.categoryName
        CommodityInfoShowMoreItem(
            onClick = {
                onRankingItemClick(
                    onAction,
                    onRankingItemClick,
                    id,
                    categoryName
                )
            }
        )
    }
}
