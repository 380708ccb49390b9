/*
 * A single-line numeric input built on BasicTextField, with a placeholder and a blue underline.
 * Each edit goes through a digits-only check and a length cap before it reaches onValueChange. The
 * parent holds the state, and the field only shows the value the parent passes back. Text is drawn
 * through GroupingVisualTransformation, and as a visual transformation it changes only what is
 * displayed, so value and callbacks still carry plain digits.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

@Composable
internal fun NumberTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholderText: String,
    maxLength: Int,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The regex is remembered, so it is built once for this field instead of on every
    // recomposition. The "*" lets an empty string match, so clearing the field is accepted.
    val filter = remember { Regex("[0-9]*") }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BasicTextField(
            value = value,
            // Accept digits only and cut the input down to maxLength characters
            onValueChange = {
                if (it.matches(filter)) {
                    // An edit containing any non-digit, such as "12a", is dropped without notice,
                    // so the shown value stays the same. A pasted "123456" with maxLength 4 is
                    // passed on as "1234".
                    onValueChange(it.take(maxLength))
                }
            },
            modifier = Modifier.fillMaxWidth(),
            readOnly = false,
            textStyle = TextStyle(
                color = ColorTokens.ink,
                fontSize = 17.sp,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            minLines = 1,
            visualTransformation = GroupingVisualTransformation(),
            cursorBrush = SolidColor(ColorTokens.blue),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)) {
                    // The placeholder follows the parent's value, so it shows again whenever the
                    // parent passes an empty string. It shares the Box with the inner field.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholderText,
                            color = ColorTokens.gray300,
                            fontSize = 17.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // This is called after the placeholder, so the editable text is drawn on top
                    // of it. BasicTextField expects innerTextField to be called exactly once here.
                    innerTextField()
                }
            },
        )
        // A 2dp blue underline drawn below the text across the column's width.
        Divider(
            color = ColorTokens.blue,
            thickness = 2.dp,
        )
    }
}
