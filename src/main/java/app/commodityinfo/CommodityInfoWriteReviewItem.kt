/*
 * Renders a product-page block that invites the buyer to write a review. It shows a bold title, a
 * purchase-date line built from purchasedAt, and a rounded pill button that calls the clickable
 * callback when tapped. A full-width divider follows the block.
 */
package app.commodityinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.compose.ColorTokens

@Composable
fun CommodityInfoWriteReviewItem(
    modifier: Modifier = Modifier,
    purchasedAt: String,
    clickable: () -> Unit,
) {
    // The outer Column keeps the divider outside the 16dp padding, so it spans the full width.
    Column {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // The caller's modifier is applied here and on the next text only, not to any
            // container.
            Text(
                text = stringResource(R.string.write_review_title),
                modifier = modifier,
                color = ColorPalette.writeReviewTitle,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
            // purchasedAt is passed unchanged as the format argument of the purchased_at string.
            Text(
                text = stringResource(R.string.purchased_at, purchasedAt),
                modifier = modifier,
                color = ColorTokens.gray400,
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.size(16.dp))
            // Clip comes before clickable so the press ripple stays inside the rounded shape.
            // Padding comes after it, so the padded area is also tappable.
            Row(
                modifier = Modifier
                    .background(
                        color = ColorTokens.gray100,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .clickable {
                    clickable()                        }
                    .padding(
                        horizontal = 16.dp,
                        vertical = 4.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null, so screen readers announce only the button's text.
                Image(
                    painter = painterResource(R.drawable.ic_write_review),
                    contentDescription = null,
                )
                Text(
                    text = stringResource(R.string.write_review_button),
                    color = ColorTokens.gray800,
                    fontSize = 12.sp,
                )
            }
        }

        Divider(
            color = ColorTokens.gray200,
            thickness = 1.dp,
        )
    }
}
