/*
 * Lays out one full-width white row: a 48dp icon, then a column with a bold ink title at the
 * caller's font size above a 12sp gray subtitle. The row is static and takes no click handler or
 * state.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

/**
 * The prize row of a quest's detail: the prize's icon, its title in the given size and a subtitle
 * below it.
 */
@Composable
fun QuestDetailPrizeItem(
    @DrawableRes drawableResId: Int,
    title: String,
    subtitle: String,
    titleFontSize: TextUnit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.white)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so screen readers skip the icon and read only the two texts.
        Image(
            painter = painterResource(drawableResId),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
        )
        // This 16dp start padding separates the texts from the icon, while the row's own 16dp
        // padding frames the whole item.
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(text = title, fontSize = titleFontSize, fontWeight = FontWeight.Bold, color = ColorTokens.ink)
            Text(text = subtitle, fontSize = 12.sp, color = ColorTokens.gray600)
        }
    }
}
