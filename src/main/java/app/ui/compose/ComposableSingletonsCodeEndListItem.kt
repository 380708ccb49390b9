/*
 * Holds composable lambdas for the paging list's end item, one per CodePagingState, plus the label
 * content for a row-scoped button. Each lambda is a property of a Kotlin object, so it is created
 * once and every caller shares that same instance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.lazylist.CodePagingState
import resources.AppStrings

object ComposableSingletonsCodeEndListItem {

    /**
     * The RowScope receiver means this can only be passed where a row-based content slot is
     * expected. It draws an orange 14sp label from string resources with 8dp padding.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.endButtonLabel),
            modifier = Modifier.padding(8.dp),
            color = ColorTokens.orange,
            fontSize = 14.sp
        )
    }

    val startStateLambda: @Composable () -> Unit = {
        CodeEndListItem(CodePagingState.START)
    }

    val progressStateLambda: @Composable () -> Unit = {
        CodeEndListItem(CodePagingState.PROGRESS)
    }

    val networkErrorStateLambda: @Composable () -> Unit = {
        CodeEndListItem(CodePagingState.NETWORK_ERROR)
    }

    val otherErrorStateLambda: @Composable () -> Unit = {
        CodeEndListItem(CodePagingState.OTHER_ERROR)
    }

    /**
     * Only this lambda passes a second, text argument to CodeEndListItem.
     */
    val successStateLambda: @Composable () -> Unit =  {
        CodeEndListItem(CodePagingState.SUCCESS, "まずは買い物登録してください")
    }

}
