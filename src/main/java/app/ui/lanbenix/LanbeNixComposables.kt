/*
 * Three ready-made composable lambdas for lazy list items: a commodity info spacer, and two
 * end-of-list rows showing a progress state and an other-error state.
 */
package app.ui.lanbenix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.commodityinfo.CommodityInfoSpace
import app.ui.compose.CodeEndListItem
import jp.cyrinix.code.model.lazylist.CodePagingState

object LanbeNixComposables {
    val rankingItemOne: @Composable LazyItemScope.() -> Unit = {
        CommodityInfoSpace()
    }

    val progressItem: @Composable LazyItemScope.() -> Unit = {
        CodeEndListItem(state = CodePagingState.PROGRESS)
    }

    val errorItem: @Composable LazyItemScope.() -> Unit = {
        CodeEndListItem(state = CodePagingState.OTHER_ERROR)
    }
}
