/*
 * Fits a string into its space by laying out a Text again with a smaller font each time the layout
 * reports visual overflow. Two remembered states, the current size and a settled flag, are written
 * by the layout callback and read by the draw modifier. Both reset when the text changes.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

// Shrinks the font step by step while the text overflows; content is drawn only once the size is settled.
@Composable
fun AutoResizeTextItem(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSizeRange: FontSizeRange,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    // Starts at the range maximum, and keying on text restarts the search for new text.
    var fontSize by remember(text) { mutableStateOf(fontSizeRange.max) }
    var resized by remember(text) { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // Skipping drawContent hides the oversized layouts along the way.
            if (resized) {
                drawContent()
            }
        },
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = TextOverflow.Clip,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            val isOverflowed = textLayoutResult.hasVisualOverflow
            if (isOverflowed && !resized) {
                // Example: max 20.sp with step 2.sp gives 18, then 16, one step for each
                // overflowing layout pass.
                val newFontSize = (fontSize.value - fontSizeRange.step.value).sp
                when {
                    // At or past the minimum, the size is accepted even if the text still
                    // overflows, so it is clipped. The size can end below min: with 20 and step 3
                    // the sizes are 17, 14, 11, stopping at 11 for a min of 12.
                    newFontSize <= fontSizeRange.min -> {
                        fontSize = newFontSize
                        resized = true
                    }
                    else -> {
                        fontSize = newFontSize
                    }
                }
            } else {
                // This runs once the text fits or is already settled, so later overflow never
                // shrinks the text again.
                resized = true
            }
            onTextLayout?.invoke(textLayoutResult)
        }
    )
}
