package commodityinfo

import androidx.compose.foundation.lazy.LazyListState
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction

class ScrollToItemCoroutine(
    private val onAction: (CommodityInfoV2ReviewAction) -> Unit,
    private val state: LazyListState,
    private val index: Int
) {
    // Notifies the view model first, then scrolls the list to the requested item.
    suspend fun run() {
        onAction(CommodityInfoV2ReviewAction.NoOpAction)
        // `scrollToItem` jumps straight to the item without animating, and it must be called from
        // a coroutine.
        state.scrollToItem(index)
    }
}
