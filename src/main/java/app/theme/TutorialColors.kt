package app.theme

import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/** The palette colours the movement bottle tutorial's balloons name. */
val colorInk: Color = ColorTokens.ink
val colorWhite: Color = ColorTokens.white
val colorGray100: Color = ColorTokens.gray100
val colorGray600: Color = ColorTokens.gray600
val colorGray800: Color = ColorTokens.gray800
