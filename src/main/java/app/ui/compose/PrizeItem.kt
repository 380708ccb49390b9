/*
 * Draws one horizontal row of three parts, vertically centred: a fixed prize label from string
 * resources, a 20dp icon chosen by the caller, and a caller-supplied name whose text size is also
 * passed in. The caller's modifier shapes the outer row. The row then adds its own 16dp horizontal
 * and 4dp vertical padding.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import jp.cyrinix.code.R

@Composable
fun PrizeItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    iconDescription: String,
    name: String,
    nameSize: TextUnit,
) {
    // The padding is chained after the caller's modifier, so any background or size the caller
    // sets also covers the padded area.
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is fixed at 14sp gray and takes only its measured width, so it keeps its size
        // whatever the name length.
        Text(
            modifier = Modifier.wrapContentSize(),
            text = stringResource(R.string.quest_detail_prize),
            fontSize = 14.sp,
            color = ColorTokens.gray800,
        )
        // A 16dp start padding separates the icon from the label, and ContentScale.Fit keeps the
        // drawable's aspect ratio inside the 20dp square.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = iconDescription,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(20.dp),
            contentScale = ContentScale.Fit,
        )
        // The Row measures children without weight in order, so fillMaxWidth here takes whatever
        // width the label and icon leave. Color.Unspecified lets the name inherit its color from
        // the surrounding text style or content color.
        Text(
            modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(start = 8.dp),
            text = name,
            fontSize = nameSize,
            overflow = TextOverflow.Ellipsis,
            color = Color.Unspecified,
        )
    }
}
