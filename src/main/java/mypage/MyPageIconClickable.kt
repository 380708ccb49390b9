/*
 * Draws one list row as a column. A 48dp icon, the title and, when isNewDisplay is true, a red
 * "new" badge sit on one vertically centred line, with a grey divider under them. The whole
 * column, divider included, calls onClick when tapped, and its white background spans the full
 * width.
 */
package mypage

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.compose.ColorTokens

/**
 * Clickable icon row of the point hub's lists, as MyPageIconClickableItem, with a "new" badge
 * after the title while isNewDisplay is true.
 */
@Composable
fun myPageIconClickableItem(
    @DrawableRes iconId: Int,
    title: String,
    isNewDisplay: Boolean = false,
    onClick: () -> Unit,
) {
    // clickable comes after background, so the tap ripple is drawn over the white fill across the
    // full width.
    Column(
        Modifier
            .fillMaxWidth()
            .background(ColorTokens.white)
            .clickable(onClick = onClick)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description, so the title is the row's only text for
            // accessibility services.
            Image(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                    .size(48.dp),
            )
            // The title takes its natural width, so the badge follows straight after the text
            // rather than at the row's end.
            Text(
                text = title,
                modifier = Modifier.padding(start = 13.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                color = ColorTokens.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            if (isNewDisplay) {
                // Padding comes after the rounded red background, so the label sits 4dp in from
                // each side of the fill.
                Text(
                    text = stringResource(R.string.my_page_item_new),
                    modifier = Modifier
                        .background(ColorTokens.red, RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp),
                    color = ColorTokens.white,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Inset 16dp on both sides, so the line does not reach the screen edges.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ColorTokens.gray200
        )
    }
}
