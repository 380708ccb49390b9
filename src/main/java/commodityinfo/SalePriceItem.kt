/*
 * Renders a show-more row for the sale price area; a click expands that area and hands the current
 * review commodity to the caller.
 */
package commodityinfo

import app.commodityinfo.CommodityInfoShowMoreItem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import jp.cyrinix.code.model.review.ExpandViewAreaKind
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

/**
 * ライブラリ: Compose
 */
class SalePriceItem(
    private val onAction: (CommodityInfoV2ReviewAction) -> Unit,
    private val onReviewCommodityClick: (reviewCommodity: ReviewCommodity) -> Unit,
    private val state: CommodityInfoV2State,
) {
    @Composable
    fun LazyItemScope.renderContent() {
        CommodityInfoShowMoreItem {
            // The expand action is always sent before the commodity is passed on, and
            // reviewCommodity must be set by the time the row is clicked.
            onAction(CommodityInfoV2ReviewAction.ExpandViewArea(ExpandViewAreaKind.SALE_PRICE))
            onReviewCommodityClick(state.reviewCommodity!!)
        }
    }
}
