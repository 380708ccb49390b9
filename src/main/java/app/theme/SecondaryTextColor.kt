package app.theme

import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/** Secondary text colour, for notes such as an empty list's message. */
val SecondaryTextColor: Color = ColorTokens.inkSecondary
