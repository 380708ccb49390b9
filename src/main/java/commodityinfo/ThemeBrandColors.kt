package commodityinfo

import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/**
 * Kotlin form of ThemeBrandColors.java (decompiled Compose Java, left out): the category chip's
 * background, a pale tint under the orange category name.
 */
object ThemeBrandColors {
    val brandColor: Color = ColorTokens.orangeLight
}
