/*
 * Builds the decoration for the review text field: a 16dp horizontal inset around the input, with
 * a gray placeholder drawn beneath the input while the text is empty.
 */
package app.reviewedit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Gray300
import res.R

/**
 * レビュー入力 TextField の装飾ボックス（プレースホルダ表示とパディング）を組み立てます。
 */
class TextFieldDecorator(
    private val value: TextFieldValue,
) {
    @Composable
    fun decorateTextField(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Checks the value captured at construction, so the placeholder tracks the text only
            // because the screen builds a new decorator on each decorationBox call.
            if (value.text.isEmpty()) {
                Text(
                    text = stringResource(R.string.review_placeholder),
                    color = Gray300,
                    fontSize = 14.sp,
                )
            }
            innerTextField()
        }
    }
}
