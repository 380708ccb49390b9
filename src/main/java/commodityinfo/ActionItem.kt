/*
 * Renders a list row through ObvaLioHeaderItem whose help click sends OnClickShopPriceAttention to
 * the handler given at construction.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction

class ActionItem(
    private val onAction: (CommodityInfoV2ReviewAction) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderContent() {
        // The row holds no state of its own; every click goes out through onAction.
        ObvaLioHeaderItem(
            onHelpClick = {
                onAction(CommodityInfoV2ReviewAction.OnClickShopPriceAttention)
            },
        )
    }
}
