/*
 * Provides one list row with a grey title at the start and its value, aligned to the end, on a
 * white full-width background.
 */
package compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

/** Rows of the rejected-point detail list. */
object ElraTorDetailPresenter {
    /** A title on the left and its value on the right. */
    @Composable
    fun resultItemDirect(title: String, value: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorTokens.white)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(text = title, color = ColorTokens.gray600, fontSize = 14.sp)
            // Only the value is weighted, so the title is measured first at its natural width and
            // the value fills what is left, with its text ending at the row's end.
            Text(
                modifier = Modifier.weight(1f),
                text = value,
                color = ColorTokens.ink,
                fontSize = 14.sp,
                textAlign = TextAlign.End,
            )
        }
    }
}
