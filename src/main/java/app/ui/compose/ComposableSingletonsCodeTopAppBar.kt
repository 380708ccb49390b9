/*
 * Holds ready-made composable lambdas for CodeTopAppBar: an empty actions slot, and two bars with
 * a fixed title, one with default colors.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.theme.compose.ColorTokens

object ComposableSingletonsCodeTopAppBar {
    /**
     * An empty body renders nothing, so passing it adds no action items.
     */
    val actionsLambda: @Composable (RowScope.() -> Unit) = {}

    val titleLambda: @Composable (() -> Unit) = {
            CodeTopAppBar(title = "タイトル") }

    val styledTitleLambda: @Composable (() -> Unit) = {
            CodeTopAppBar(
                title = "タイトル",
                backgroundColor = ColorTokens.white,
                titleColor = ColorTokens.ink,
                navigationTint = ColorTokens.white)
    }
}
