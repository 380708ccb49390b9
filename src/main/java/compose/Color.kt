package compose

import app.theme.compose.ColorTokens

/**
 * Colours the rejected-point detail's items read: the input field's surface and the icon colour
 * over the dark full-screen image (both white, as ColorDefaults and the close icon show).
 */
object Color {
    val Surface = ColorTokens.white
    val Inverse = ColorTokens.white
}
