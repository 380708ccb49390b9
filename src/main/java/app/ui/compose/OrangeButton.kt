/*
 * Renders a full-width, 48dp-high orange Material button with a single bold label, inside a custom
 * ripple theme. Each click is passed to processEvent of the blocker from LocalMultipleEventBlocker
 * before onClick runs. When disabled, the background turns gray400.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens.gray400
import app.theme.compose.ColorTokens.orange
import app.theme.compose.ColorTokens.white

@Composable
fun OrangeButton(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The ripple theme is provided around the whole button so the Button inside reads it.
    CompositionLocalProvider(LocalRippleTheme provides ColoredButtonRippleTheme.instance) {
        val multipleEventBlocker = LocalMultipleEventBlocker.current
        // The trailing Unit gives the lambda type () -> Unit whatever processEvent returns,
        // matching Button's onClick.
        val localClick = { multipleEventBlocker.processEvent { onClick() }; Unit }
        // The fixed width and height are appended after the caller's modifier in the chain.
        val localModifier = modifier
                .fillMaxWidth()
                .height(48.dp)

        val shape = RoundedCornerShape(8.dp)
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = orange,
            disabledBackgroundColor = gray400,
            disabledContentColor = white
        )

        Button(
            onClick = localClick,
            modifier = localModifier,
            enabled = enabled,
            shape = shape,
            colors = buttonColors,
        ) {
            // One line with Clip cuts long labels at the edge, with no wrapping or ellipsis. The
            // explicit white stays the same when the button is disabled.
            Text(
                text = label,
                modifier = Modifier.wrapContentWidth(),
                color = white,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Clip,
                maxLines = 1
            )
        }
    }
}
