/*
 * Shows a white, full-width list entry with 14sp text. It can also show a bold link label, an
 * arrow and a divider below. Whether onClick is null decides two things together: if the column is
 * tappable, and if the label and arrow appear. So an entry never shows link visuals without
 * responding to taps. showDivider defaults to true, so the divider is drawn unless the caller
 * passes false.
 */
package app.compose.notice

import res.ImageRes
import res.NoticeStrings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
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
import app.theme.compose.ColorTokens

@Composable
fun QuestShopItem(
    text: String,
    showDivider: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.white)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text fill the row, which pushes the link label and arrow to the
            // end. The text keeps 16dp padding on every side.
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f),
                text = text,
                fontSize = 14.sp,
                color = ColorTokens.ink
            )
            // This check matches the one on the column's modifier, so the link visuals appear only
            // on clickable entries.
            if (onClick != null) {
                Text(
                    modifier = Modifier.padding(vertical = 8.dp),
                    text = stringResource(NoticeStrings.questShopLink),
                    fontSize = 12.sp,
                    color = ColorTokens.ink,
                    fontWeight = FontWeight.Bold
                )
                Image(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .size(width = 8.dp, height = 14.dp),
                    painter = painterResource(ImageRes.questShopArrow),
                    contentDescription = null
                )
            }
        }
        if (showDivider) {
            // The horizontal padding insets the divider 16dp from both edges, in line with the
            // text.
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ColorTokens.gray200
            )
        }
    }
}
