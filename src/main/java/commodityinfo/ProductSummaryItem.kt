package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ライブラリ: Compose
 */
class ProductSummaryItem(
    private val state: CommodityInfoV2State,
    private val scope: CoroutineScope,
    private val onAction: (CommodityInfoV2ReviewAction) -> Unit,
    private val listState: LazyListState,
) {
    @Composable
    fun LazyItemScope.renderContent() {
        val commodity = state.reviewCommodity!!
        // A missing average score is shown as 0.0. The share button appears only when universe is
        // at least 1,000,000.
        CommodityInfoV2ReviewSummaryItem(
            reviewCount = commodity.universe,
            averageRating = commodity.averageScore ?: 0.0,
            categoryName = commodity.categoryName,
            sellingCount = commodity.purchaseRank,
            ratedCount = commodity.reviewRank,
            isLarge = commodity.universe >= 1_000_000,
            categoryId = state.itemCount,
            onCategoryClick = { index ->
                index?.let {
                    // Both steps run in one coroutine because scrollToItem suspends. The action is
                    // sent first, then the list jumps to the category ranking's row. A null index
                    // does nothing.
                    scope.launch {
                        ScrollToItemCoroutine(onAction, listState, it).run()
                    }
                }
            },
        )
    }
}
