package app.galtelin

import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/** Colours of the review image pager. */
object ColorPalette {
    fun getAqua(): Color = ColorTokens.aqua
}
