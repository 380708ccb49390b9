/*
 * Draws a full-width, 48dp-tall, text-style Material button with a single-line label. It swaps in
 * a custom ripple theme for its content. Clicks go to the caller's onClick only through
 * processEvent on the current LocalMultipleEventBlocker value.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

@Composable
fun BorderlessButton(
    modifier: Modifier = Modifier,
    label: String,
    color: Color,
    weight: FontWeight? = FontWeight.Medium,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The ripple theme is provided to the whole subtree, so the Button below draws its press
    // feedback with BorderlessButtonRippleTheme instead of the default.
    CompositionLocalProvider(
        LocalRippleTheme provides BorderlessButtonRippleTheme.instance
    ) {
        val multipleEventsCutter = LocalMultipleEventBlocker.current
        // The lambda is keyed on both the blocker and onClick, so it is rebuilt only when either
        // one changes. Otherwise Button receives the same lambda on every recomposition.
        val buttonOnClick = remember(multipleEventsCutter, onClick) {
            {
                // onClick is never called directly; whether and when it runs is left to
                // processEvent.
                multipleEventsCutter.processEvent { onClick() }
            }
        }

        // textButtonColors keeps the background transparent, so only the label colour changes.
        // When disabled, the label turns gray400.
        Button(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = enabled,
            onClick = buttonOnClick,
            shape = RoundedCornerShape(8.dp),
            border = null,
            colors = ButtonDefaults.textButtonColors(
                contentColor = color,
                disabledContentColor = ColorTokens.gray400
            ),
        ) {
            // The label is capped at one line, and longer text ends in an ellipsis.
            Text(
                modifier = Modifier.wrapContentSize(),
                text = label,
                fontSize = 14.sp,
                fontWeight = weight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
