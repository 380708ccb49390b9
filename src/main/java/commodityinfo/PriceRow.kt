/*
 * Renders one shop price row of a lazy list and tells the item whether it is last and whether it
 * should draw as not-last.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.commodityinfo.CommodityInfoCommodityPriceItem as CommodityPriceItem
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

class PriceRow(
    private val prices: List<CommodityPrice>,
    private val state: CommodityInfoV2State,
    private val onShopClick: (CommodityPrice, Int, Boolean) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(self: LazyItemScope, index: Int) {
        val item = prices[index]
        // Last is measured against state.commodityPrices, not prices, so both lists must have
        // equal size.
        val isLast = state.commodityPrices.lastIndex == index
        // This is false only for the last index while showMoreCommodityPrices is off. With 3
        // prices, index 2 then gives false.
        val isNotLastOrExpanded = state.commodityPrices.lastIndex != index || state.showMoreCommodityPrices
        val onClick = remember(onShopClick, state, item) { { onShopClick(item, index, isLast) } }
        CommodityPriceItem(item, isLast, isNotLastOrExpanded, onClick)
    }
}
