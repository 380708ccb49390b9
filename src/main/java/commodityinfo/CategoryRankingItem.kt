/*
 * Renders the category ranking header inside a lazy list item: a subtitle with the commodity's
 * category name, followed by the ranking tabs. The selected tab is read from the state, and a tab
 * click is sent through onAction as a SelectRankingTab action.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.commodityinfo.CommodityInfoRankingTabItem as RankingTabItem
import app.review.like.RankingTab
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

class CategoryRankingItem(
    private val state: CommodityInfoV2State,
    private val onAction: (CommodityInfoV2ReviewAction) -> Unit,
) {

    private fun onCategorySelected(onAction: (CommodityInfoV2ReviewAction) -> Unit, tab: RankingTab) {
        onAction(CommodityInfoV2ReviewAction.SelectRankingTab(tab))
    }

    @Composable
    fun LazyItemScope.renderCategoryItem() {
        // The safe call and orEmpty show an empty subtitle rather than failing when
        // reviewCommodity or its categoryName is null.
        CategoryRankingSubTitle(categoryName = state.reviewCommodity?.categoryName.orEmpty())
        RankingTabItem(
            selectedTab = state.selectingRankingTab,
            onClick = { tab -> onCategorySelected(onAction, tab) }
        )
    }
}
