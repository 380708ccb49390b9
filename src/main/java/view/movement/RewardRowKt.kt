/*
 * Lays out a 24dp icon, a 4dp gap and bold 16sp text in a vertically centred row, and calls
 * onAnnotationTextOverflow when the text does not fit on its one line.
 */
package view.movement

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun RewardRow(
    @DrawableRes id: Int,
    text: String,
    onAnnotationTextOverflow: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = id),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        // With softWrap off and maxLines set to 1, a long string is clipped rather than wrapped,
        // which makes hasVisualOverflow true. The callback can run on each new layout while the
        // overflow lasts.
        Text(
            text = text,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            softWrap = false,
            maxLines = 1,
            // Notify the caller when the single-line text does not fit
            onTextLayout = { if (it.hasVisualOverflow) onAnnotationTextOverflow() },
        )
    }
}
