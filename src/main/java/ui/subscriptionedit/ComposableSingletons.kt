/*
 * Keeps two composable lambdas as object properties, built once and shared by callers: one adds
 * top spacing as lazy list item content, the other draws a styled title inside a row.
 */
package ui.subscriptionedit

import jp.cyrinix.code.R.color as ColorIds
import jp.cyrinix.code.R.string as StringIds
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.compose.TopSpace

object ComposableSingletons {
    /**
     * Takes LazyItemScope as receiver, so it can only be passed where a lazy list expects item
     * content.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        TopSpace()
    }

    /**
     * Resolves text and color from resources during composition, so both follow the current
     * configuration.
     */
    val rowLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.settingTitle),
            color = colorResource(ColorIds.settingText),
            fontSize = 16.sp
        )
    }
}
