/*
 * Both functions are composable and, as written, return the same ColorTokens.ink for primary and
 * title text.
 */
package app.commodityinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/**
 * Text colours of the commodity-info items.
 */
object AppTextColors {
    @Composable
    fun primary(): Color = ColorTokens.ink

    @Composable
    fun titleText(): Color = ColorTokens.ink
}
