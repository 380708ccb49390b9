/*
 * A composable My Page menu row that shows a 48dp icon and a label on white, tappable across its
 * full width. A divider is always drawn below the row. showDivider only chooses between an inset
 * line and a full-width line.
 */
package mypage

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

@Composable
fun MyPageIconClickableItem(@DrawableRes resourceId: Int, text: String, showDivider: Boolean = true, onClick: () -> Unit) {
    // The clickable modifier is on the Column, so the divider area also responds to taps.
    Column(
        Modifier
            .fillMaxWidth()
            .background(ColorTokens.white)
            .clickable(onClick = onClick)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Decorative icon with no description; the label next to it carries the meaning for
            // accessibility.
            Image(
                painter = painterResource(resourceId),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                    .size(48.dp),
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 13.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                color = ColorTokens.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
        // showDivider が true のときは左右に余白を付けた区切り線にする
        if (showDivider) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ColorTokens.gray200
            )
        } else {
            // A false showDivider still draws a line, just edge to edge without the 16dp inset.
            Divider(
                color = ColorTokens.gray200
            )
        }
    }
}
