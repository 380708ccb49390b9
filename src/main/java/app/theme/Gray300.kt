package app.theme

import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/** Gray 300 of the palette, for placeholder text. */
val Gray300: Color = ColorTokens.gray300
