@file:Suppress("DEPRECATION_ERROR")

package app.ui.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/**
 * Ripple theme of borderless buttons (the Kotlin form of BorderlessButtonRippleTheme.java).
 */
object BorderlessButtonRippleTheme : RippleTheme {
    val instance: BorderlessButtonRippleTheme get() = this

    @Composable
    override fun defaultColor(): Color = ColorTokens.ink

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.08f, 0.1f, 0.04f, 0.1f)
}

/**
 * Ripple theme applied to colored buttons (the Kotlin form of ColoredButtonRippleTheme.java).
 */
object ColoredButtonRippleTheme : RippleTheme {
    val instance: ColoredButtonRippleTheme get() = this

    @Composable
    override fun defaultColor(): Color = ColorTokens.white

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.16f, 0.2f, 0.08f, 0.2f)
}
