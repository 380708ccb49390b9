/*
 * Shows text split into groups of four characters separated by spaces without changing the stored
 * text. filter builds the spaced display string, and GroupingOffsetMapping converts cursor and
 * selection positions between the stored and displayed forms.
 */
package app.ui.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class GroupingVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val result = buildString {
            text.forEachIndexed { idx, char ->
                if (idx % 4 == 0 && idx > 0) append(' ')
                append(char)
            }
        }
        return TransformedText(AnnotatedString(result), GroupingOffsetMapping)
    }

    // A space precedes every group of four characters after the first one.
    private object GroupingOffsetMapping : OffsetMapping {

        override fun originalToTransformed(original: Int): Int {
            // Offset 4 gives 3/4 = 0 spaces, so the cursor stays before the space. Offset 5 gives
            // 1 and maps to 6. Offset 0 gives -1/4, which truncates to 0.
            val spaces = (original - 1) / 4
            return original + spaces
        }

        override fun transformedToOriginal(transformed: Int): Int {
            // Each five displayed positions hold one space. So 5 maps to 4, and 10, the position
            // of '9' in "1234 5678 9", maps to 8.
            val spaces = transformed / 5
            return transformed - spaces
        }
    }
}
