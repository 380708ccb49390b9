/*
 * Holds fixed composable lambdas for a lazy list screen: a header that shows CommodityInfoSpace, a
 * standalone image with a localized description, and two footer items. Because they are object
 * properties, each lambda is created once and shared by every caller.
 */
package app.shop.pricelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.commodityinfo.CommodityInfoSpace
import app.errors.ImageRes
import app.errors.StringRes2
import app.ui.compose.CodeEndListItem
import jp.cyrinix.code.model.lazylist.CodePagingState

internal object PrivoTraComposables {
    internal val headerContent: @Composable LazyItemScope.() -> Unit = {
        CommodityInfoSpace()
    }

    val imageContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(ImageRes.privoTraImage),
            contentDescription = stringResource(StringRes2.privoTraImageDescription),
        )
    }

    /**
     * The two footer variants differ only in the CodePagingState given to CodeEndListItem:
     * PROGRESS here and OTHER_ERROR below.
     */
    internal val progressContent: @Composable LazyItemScope.() -> Unit = {
        CodeEndListItem(
            state = CodePagingState.PROGRESS,
        )
    }

    val errorContent: @Composable LazyItemScope.() -> Unit = {
        CodeEndListItem(
            state = CodePagingState.OTHER_ERROR,
        )
    }
}
