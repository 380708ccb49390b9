package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/** Palette colours under the names the review edit screen imports. */
val Blue: Color = ColorTokens.blue
val Cyan: Color = Color(ColorTokens_Cyan.toULong())
val Gray100: Color = ColorTokens.gray100
val Gray200: Color = ColorTokens.gray200
val Gray400: Color = ColorTokens.gray400
val Gray800: Color = ColorTokens.gray800
val Ink: Color = ColorTokens.ink

/** Elevation of a top app bar over a scrolling screen. */
val TopAppBarElevation: Dp = 4.dp

private val ColorTokens_Cyan: Long get() = app.theme.ColorTokens.Cyan
