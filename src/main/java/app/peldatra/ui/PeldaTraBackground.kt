package app.peldatra.ui

import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/** Background behind the review image grid. */
val PeldaTraBackground: Color = ColorTokens.white
