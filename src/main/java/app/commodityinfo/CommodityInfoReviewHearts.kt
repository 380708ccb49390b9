/*
 * Draws a row of five hearts that are full, half or empty according to the rating, with sizes and
 * gaps chosen by LocalFamilySize.
 */
package app.commodityinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.errors.Res.ImageRes

@Composable
internal fun CommodityInfoReviewHearts(
    rating: Double,
    size: LocalFamilySize,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // LARGE hearts are 14 by 12 dp, and SMALL hearts are three quarters of that.
        val imageModifier = when (size) {
            LocalFamilySize.LARGE -> Modifier
                .width(14.dp)
                .height(12.dp)

            LocalFamilySize.SMALL -> Modifier
                .width(10.5.dp)
                .height(9.dp)
        }
        // Exactly five hearts are drawn for any rating, so a rating above 5 shows five full hearts
        // and one below 0.5 shows five empty ones.
        repeat(5) { index ->
            // A full heart per whole point, a half heart for a remaining half point
            val diff = rating - index
            // For rating 3.6, indexes 0 to 2 give a diff of at least 1 and a full heart, index 3
            // gives 0.6 and a half heart, and index 4 gives -0.4 and an empty heart; a rating of
            // 3.4 would leave index 3 empty.
            val imageResId = if (diff >= 1) ImageRes.heartFull else if (diff >= 0.5) ImageRes.heartHalf else ImageRes.heartEmpty
            Image(
                painter = painterResource(imageResId),
                contentDescription = null,
                modifier = imageModifier,
            )
            // This gap follows every heart, the fifth included, so the row ends with trailing
            // space.
            Spacer(
                modifier = Modifier
                    .width(
                        when (size) {
                            LocalFamilySize.LARGE -> 4.dp
                            LocalFamilySize.SMALL -> 3.dp
                        }
                    )
            )
        }
    }
}
