/*
 * Renders the paged list's end row in its network-error form, and clicking it retries by sending a
 * Load action for the stored commodityId.
 */
package commodityinfo

import app.ui.compose.CodeEndListItem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction

/**
 * ライブラリ: Compose
 */
class ErrorItem(
    private val onAction: (CommodityInfoV2ReviewAction) -> Unit,
    private val commodityId: Long,
) {
    @Composable
    fun LazyItemScope.renderContent() {
        // The paging state is fixed here, so this row always shows the error form whatever the
        // list is actually doing.
        CodeEndListItem(
            state = CodePagingState.NETWORK_ERROR,
            onClick = { onAction(CommodityInfoV2ReviewAction.Load(commodityId)) }
        )
    }
}
