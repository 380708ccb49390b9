/*
 * Holds composable slot lambdas for the gift card detail screen as object properties, so each is
 * created once. One fills a row with an orange action label, and the other fills a lazy list item
 * with the end-of-list indicator in its progress state.
 */
package app.giftcard.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resourceids.StringIds
import app.ui.compose.CodeEndListItem
import jp.cyrinix.code.model.lazylist.CodePagingState
import app.theme.compose.ColorTokens

object GiftCardDetailScreenSingletons {
    /**
     * The positional arguments are start, top, end and bottom, so the label gets 12dp above it and
     * 8dp on the other three sides.
     */
    val textButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            modifier = Modifier.padding(
                8.dp,
                12.dp,
                8.dp,
                8.dp,
            ),
            text = stringResource(StringIds.actionButtonLabel),
            color = ColorTokens.orange,
            fontSize = 14.sp,
        )
    }
    /**
     * Pinned to the progress state, so this item only fits while another page is loading.
     */
    val progressItemContent: @Composable (LazyItemScope.() -> Unit) = {
        CodeEndListItem(
            state = CodePagingState.PROGRESS,
        )
    }
}
