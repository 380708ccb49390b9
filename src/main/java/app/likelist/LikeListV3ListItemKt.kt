/*
 * Draws one tappable entry of the like list as a tinted, padded block with a full-width divider
 * beneath it. The block stacks four parts from top to bottom: the commodity name, a row of hearts
 * next to the price, the comment, and a row with a count icon and the count. The highlighted flag
 * changes two things: it swaps the background to orangeLight and makes the name bold. Every value
 * is shown exactly as the caller passes it.
 */
package app.likelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.pridemex.review.PrideMexReviewHearts
import app.resources.DrawableRes2
import app.resources.StringRes2
import app.theme.compose.ColorTokens

@Composable
internal fun ListItem(
    highlighted: Boolean,
    commodityName: String,
    comment: String,
    price: Double,
    count: Int,
    onClick: () -> Unit,
) {
    // The click modifier sits on this outer column, so a tap anywhere in the entry calls onClick,
    // including on the divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick() }
    ) {
        // Background comes before padding in the chain, so the 16dp padding is filled with the
        // tint instead of being left outside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(if (highlighted) ColorTokens.orangeLight else AppColors.primaryColor)
                .padding(16.dp)
        ) {
            // The name is limited to one line and ends with an ellipsis when it is too long, which
            // keeps every entry's title the same height.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = commodityName,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal,
                color = ColorTokens.ink,
            )
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The same price value is both the hearts' rating and, in the next text, the
                // printed number through Double.toString, so 3.5 shows as "3.5" and 4.0 shows as
                // "4.0".
                PrideMexReviewHearts(modifier = Modifier.wrapContentWidth(), rating = price)
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 8.dp),
                    text = price.toString(),
                    fontSize = 18.sp,
                    color = ColorTokens.red,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The comment has no maxLines, so it wraps to its full length and makes entries differ
            // in height.
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = comment,
                fontSize = 12.sp,
                color = ColorTokens.ink,
            )
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(DrawableRes2.countIcon),
                    contentDescription = stringResource(StringRes2.countIconDescription),
                    modifier = Modifier.size(16.dp)
                )
                // The count is printed as a plain integer next to the 16dp icon; for example, 12
                // shows as "12".
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 4.dp),
                    text = count.toString(),
                    fontSize = 12.sp,
                    color = ColorTokens.orange
                )
            }
        }
        // The divider is placed outside the tinted column, so highlighting never colours it.
        Divider(modifier = Modifier.fillMaxWidth())
    }
}
