package meldato

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/**
 * Colours of the past purchase toolbar's like button: a light circle behind an orange icon.
 */
object ColorPalette {
    @Composable
    fun likeIconBackground(): Color = ColorTokens.white

    @Composable
    fun iconTint(): Color = ColorTokens.orange
}
