/*
 * Holds prebuilt composable lambdas for a lazy list and a row, kept as object properties so each
 * one is a single shared instance instead of a lambda recreated at each call site. Most are
 * LazyItemScope extensions to pass as item content, and the last is RowScope content. They cover
 * gray separator strips, a divider, title/value rows drawn through
 * ElraTorDetailPresenter.resultItemDirect, a paging progress footer and a bold label.
 */
package compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resourceids.StringIds
import app.theme.compose.ColorTokens
import app.ui.compose.CodeEndListItem
import jp.cyrinix.code.model.lazylist.CodePagingState

object ElraTorDetailLambdas {
    /**
     * Draws a full-width 4dp gray100 strip; spacerLambda3 and spacerLambda4 draw the same strip.
     */
    val spacerLambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(color = ColorTokens.gray100)
        )
    }

    val dividerLambda2: @Composable LazyItemScope.() -> Unit = { Divider(color = ColorTokens.gray200) }

    val spacerLambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(color = ColorTokens.gray100)
        )
    }

    val spacerLambda4: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(color = ColorTokens.gray100)
        )
    }

    /**
     * The title and value both come from string resources, so they follow the device locale.
     */
    val textLambda5: @Composable LazyItemScope.() -> Unit = {
        ElraTorDetailPresenter.resultItemDirect(
            title = stringResource(StringIds.itemTitle),
            value = stringResource(StringIds.itemValue),
        )
    }

    val textLambda6: @Composable LazyItemScope.() -> Unit = {
        ElraTorDetailPresenter.resultItemDirect(
            title = stringResource(StringIds.secondaryItemTitle),
            value = stringResource(StringIds.secondaryItemValue),
        )
    }

    /**
     * Uses the same title as textLambda6 and differs only in its value string.
     */
    val textLambda7: @Composable LazyItemScope.() -> Unit = {
        ElraTorDetailPresenter.resultItemDirect(
            title = stringResource(StringIds.secondaryItemTitle),
            value = stringResource(StringIds.alternateItemValue),
        )
    }

    /**
     * The paging state is fixed to PROGRESS here instead of being read from a loader.
     */
    val progressLambda8: @Composable LazyItemScope.() -> Unit = { CodeEndListItem(state = CodePagingState.PROGRESS) }

    /**
     * Runs in a RowScope, so it fits the content slot of a row-based container such as a button;
     * wrapContentWidth keeps the label at the width of its text.
     */
    val buttonLambda9: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = stringResource(StringIds.buttonLabel),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
