package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.commodityinfo.CommodityPriceItem
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State
import kotlin.jvm.internal.Lambda

/**
 * Renders one shop price row with a remembered click handler.
 */
class PriceRow(
    private val prices: List<CommodityPrice>,
    private val state: CommodityInfoV2State,
    private val onShopClick: (CommodityPrice, Int, Boolean) -> Unit,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Composable
    fun renderPrice(
        self: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Compose change flags: skip the row when neither the scope nor the index changed.
        var dirty = changed
        // Same flag scheme: 4 or 2 for the scope, 32 or 16 for the index.
        if ((changed and 0xE) == 0) {
            dirty = (if (composer.changed(self)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2DB) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
        }
        val item = prices.get(index)
        composer.startReplaceableGroup(374801149)
        // Last is measured on state.commodityPrices, not prices. With 4 prices, only index 3 is
        // last.
        val lastIndex = state.commodityPrices.lastIndex
        var isLast = true
        if (lastIndex != index) {
            isLast = false
        }
        // True for every row but the last. The last row also gets it while showMoreCommodityPrices
        // is set.
        val isNotLastOrExpanded = state.commodityPrices.lastIndex != index || state.showMoreCommodityPrices
        composer.startReplaceableGroup(-1650466280)
        // The handler is rebuilt when onShopClick changes or when state or item is a different
        // instance.
        val invalid = composer.changed(onShopClick) or composer.changedInstance(state) or composer.changedInstance(item)
        var onClick = composer.rememberedValue()
        if (invalid || onClick === Composer.Empty) {
            onClick = ShopClickAction(onShopClick, state, item)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        CommodityPriceItem(item, isLast, isNotLastOrExpanded, onClick as () -> Unit, composer, 0)
        composer.endReplaceableGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        renderPrice(p1, p2, p3, p4)
    }

}
