/*
 * A text field that keeps its text to maxLength characters while still letting an input method
 * finish composing past the limit. A local TextFieldValue keeps the cursor and composition state,
 * and the parent's text wins when the two differ. Each edit is clipped, reported through
 * onValueChange and stored back.
 */
package compose

import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

@Composable
internal fun ElraTorDetailInputItem(
    modifier: Modifier = Modifier,
    text: String,
    maxLength: Int,
    label: String? = "",
    onValueChange: (String) -> Unit,
) {
    // The local value is seeded from text only on first composition; later changes to text reach
    // the field through the check below.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(text = text)
        )
    }
    // The check compares against the clipped local text so that an over-long composing string is
    // kept. With maxLength 5, local "abcdefg" and text "abcde" match, so the local value is shown
    // with its composition.
    val value = if (text != textFieldValue.text.take(maxLength)) {
        textFieldValue.copy(text = text)
    } else {
        textFieldValue
    }

    // Keyed on text, so the lambda compares each edit with the current parent value rather than a
    // stale one.
    val onValueChanged = remember(maxLength, text, onValueChange) {
        { tfv: TextFieldValue ->
            val composing = tfv.composition != null
            val limitText = tfv.text.take(maxLength)
            if (text != limitText) {
                // 変更している
                onValueChange(limitText)
            }
            // While composing, the full text is kept so the input method's composition range stays
            // valid. Once the text is committed, it is cut to maxLength.
            textFieldValue = if (!composing) {
                tfv.copy(text = limitText)
            } else {
                tfv
            }
        }
    }

    TextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChanged,
        textStyle = TextStyle.Default.copy(
            color = ColorTokens.ink,
            fontSize = 14.sp
        ),
        visualTransformation = LengthLimitTransformation(maxLength),
        placeholder = {
            Text(
                text = label.orEmpty(),
                color = ColorTokens.gray400,
                fontSize = 14.sp
            )
        },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Surface,
            focusedIndicatorColor = Color.Surface,
            unfocusedIndicatorColor = Color.Surface,
            disabledIndicatorColor = Color.Surface,
        ),
    )
}
