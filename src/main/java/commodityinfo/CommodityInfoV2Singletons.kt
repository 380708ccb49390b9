/*
 * Keeps fixed composable lambdas as properties of one object, so each lambda is built once and
 * every caller receives that same instance. The item lambdas take LazyItemScope as receiver,
 * matching the item content of a lazy list, while the share icon lambda takes no receiver. None of
 * them take arguments.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.commodityinfo.CommodityInfoSpace
import jp.cyrinix.code.model.lazylist.CodePagingState
import app.ui.compose.CodeEndListItem
import resources.StringRes2

/**
 * 商品詳細 v2 画面で使用する Composable ラムダ。
 */
object CommodityInfoV2Singletons {

    /**
     * The icon's content description comes from StringRes2.share, resolved through stringResource
     * in the calling composition.
     */
    val shareIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Share,
            stringResource(
                StringRes2.share
            )
        )
    }

    /**
     * The five space lambdas draw identical content but are distinct instances, as are the three
     * divider lambdas.
     */
    val spaceItemLambda: @Composable LazyItemScope.() -> Unit = {
        CommodityInfoSpace()
    }

    val photoCarouselHeaderItemLambda: @Composable LazyItemScope.() -> Unit = {
        CommodityInfoV2PhotoCarouselHeaderItem()
    }

    val spaceItemLambda2: @Composable LazyItemScope.() -> Unit = {
        CommodityInfoSpace()
    }

    val noCommodityPriceItemLambda: @Composable LazyItemScope.() -> Unit = {
        NoCommodityPriceItem()
    }

    val spaceItemLambda3: @Composable LazyItemScope.() -> Unit = {
        CommodityInfoSpace()
    }

    val spaceItemLambda4: @Composable LazyItemScope.() -> Unit = {
        CommodityInfoSpace()
    }

    val spaceItemLambda5: @Composable LazyItemScope.() -> Unit = {
        CommodityInfoSpace()
    }

    val dividerItemLambda3: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * Shows the list end item in its PROGRESS state.
     */
    val progressItemLambda: @Composable LazyItemScope.() -> Unit = {
        CodeEndListItem(
            CodePagingState.PROGRESS
        )
    }

    val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val dividerItemLambda2: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * Draws the same end item as progressItemLambda, but in the OTHER_ERROR state.
     */
    val errorItemLambda: @Composable LazyItemScope.() -> Unit = {
        CodeEndListItem(
            CodePagingState.OTHER_ERROR
        )
    }
}
