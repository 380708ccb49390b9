/*
 * Holds three fixed composable item lambdas for a lazy list: a progress end item, an error end
 * item and a footer spacer.
 */
package reviewlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.commodityinfo.CommodityInfoSpace
import app.ui.compose.CodeEndListItem
import jp.cyrinix.code.model.lazylist.CodePagingState

internal object ReviewListComposables {
    /**
     * Each lambda lives in an object, so it is a single instance shared by every caller.
     */
    val progressItemLambda: @Composable LazyItemScope.() -> Unit = {
        CodeEndListItem(state = CodePagingState.PROGRESS)
    }
    val otherErrorItemLambda: @Composable LazyItemScope.() -> Unit = {
        CodeEndListItem(state = CodePagingState.OTHER_ERROR)
    }
    val footerItemLambda: @Composable LazyItemScope.() -> Unit = { CommodityInfoSpace() }
}
