/*
 * Lays out one product row: a rounded thumbnail loaded with Coil, then a column with the maker
 * name, the product name and a barcode line. The thumbnail request is built from imageUrl plus
 * crop, width and dpr parameters taken from the current screen density. The text column takes all
 * the width left beside the fixed 64dp image and 8dp gap. The two name lines are limited to one
 * line each and end with an ellipsis.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import resources.R
import app.theme.compose.ColorTokens.gray200
import app.theme.compose.ColorTokens.gray600
import app.theme.compose.ColorTokens.ink
import coil.request.ImageRequest
import java.util.Locale

@Composable
fun EvaluationCommodityItem(
    imageUrl: String,
    makerName: String,
    commodityName: String,
    barcode: String
) {
    // defaultMinSize comes before padding, so the 96dp minimum includes the padding: 16dp top and
    // bottom plus the 64dp image make exactly 96dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 96.dp)
            .padding(16.dp)
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        // density.density is the pixels-per-dp factor; a 440dpi screen gives 2.75.
        val density = LocalDensity.current

        // Locale.ROOT keeps a dot as the dpr decimal separator under locales that write a comma.
        // %.1f rounds to one digit, so a density of 2.75 is sent as dpr=2.8.
        AsyncImage(
            // Square, smart-cropped 64px thumbnail scaled by the screen density
            model = ImageRequest.Builder(context).data(
                String.format(Locale.ROOT, "%s?crop=1:1,smart&width=64&dpr=%.1f", imageUrl, density.density)
            ).build(),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(gray200)
            ,
        )

        // This gap plus the 64dp image is the fixed width the text column must fit beside.
        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) hands the column the remaining row width, so long names ellipsize instead of
        // widening the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
        ) {

            // The maker name is in muted gray above the product name.
            Text(
                text = makerName,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = gray600
            )

            // The 6dp top padding separates this line from the maker name, and the ink color sets
            // it apart as the main label.
            Text(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = commodityName,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = ink
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Setting contentDescription lets screen readers announce a barcode label before
                // the number that follows.
                Icon(
                    painter = painterResource(R.drawable.ic_barcode),
                    contentDescription = stringResource(R.string.barcode),
                    modifier = Modifier
                        .height(12.dp)
                        .width(16.dp),
                    tint = ink
                )

                // This text has no maxLines, unlike the name lines, so a long barcode can wrap
                // within the column width.
                Text(
                    text = barcode,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .wrapContentWidth(),
                    fontSize = 12.sp,
                    color = ink
                )
            }
        }
    }
}
