/*
 * Wraps the caller's UI in a Material theme that uses a light palette built from ColorTokens and a
 * typography with no fixed line heights. It also sets a default text style that centres text
 * within its line height and trims the extra space. The caller's content runs inside
 * ThemeContentWrapper, which places it in MultipleEventBlockerScope through ContentInvoker.
 */
package app.ui.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import app.theme.compose.ColorTokens

@Composable
fun themeContent(content: @Composable () -> Unit) {
    // lightColors supplies its own light defaults for every colour not named here, so only
    // primary, onPrimary, onBackground and onSurface come from ColorTokens.
    val colors = lightColors(
        primary = ColorTokens.orange,
        onPrimary = ColorTokens.white,
        onBackground = ColorTokens.ink,
        onSurface = ColorTokens.ink
    )
    // This reads the typography of any enclosing MaterialTheme, or the default typography if there
    // is none, so the overrides below start from what the caller already has.
    val typography = MaterialTheme.typography

    // Every text style drops its fixed line height
    MaterialTheme(
        colors = colors,
        typography = typography.copy(
            h1 = typography.h1.copy(lineHeight = TextUnit.Unspecified),
            h2 = typography.h2.copy(lineHeight = TextUnit.Unspecified),
            h3 = typography.h3.copy(lineHeight = TextUnit.Unspecified),
            h4 = typography.h4.copy(lineHeight = TextUnit.Unspecified),
            h5 = typography.h5.copy(lineHeight = TextUnit.Unspecified),
            h6 = typography.h6.copy(lineHeight = TextUnit.Unspecified),
            subtitle1 = typography.subtitle1.copy(lineHeight = TextUnit.Unspecified),
            subtitle2 = typography.subtitle2.copy(lineHeight = TextUnit.Unspecified),
            body1 = typography.body1.copy(lineHeight = TextUnit.Unspecified),
            body2 = typography.body2.copy(lineHeight = TextUnit.Unspecified),
            button = typography.button.copy(lineHeight = TextUnit.Unspecified),
            caption = typography.caption.copy(lineHeight = TextUnit.Unspecified),
            overline = typography.overline.copy(lineHeight = TextUnit.Unspecified)
        )
    ) {
        // Centre text within its line height and trim the extra space
        CompositionLocalProvider(
            LocalTextStyle provides LocalTextStyle.current.copy(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.Both
                )
            )
        ) {
            // The lambda calls this function's content parameter, and the trailing content() call
            // renders the wrapper inside the text-style provider above.
            ThemeContentWrapper {
                content()
            }.content()
        }
    }
}
