/*
 * Draws a row of five heart icons for a rating. Each heart is full, half or empty depending on how
 * much of the rating reaches it.
 */
package app.pridemex.review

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
import app.core.DrawableRes

@Composable
fun PrideMexReviewHearts(modifier: Modifier = Modifier, rating: Double) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For 3.7: hearts 0 to 2 are full (3.7 - 2 = 1.7), heart 3 is half (0.7), and heart 4 is
        // empty (-0.3).
        repeat(5) { i ->
            val imageRes = when {
                // A rating above 5 shows five full hearts, and zero or a negative rating shows
                // five empty ones.
                rating - i >= 1.0 -> DrawableRes.heart_full
                rating - i >= 0.5 -> DrawableRes.heart_half
                else -> DrawableRes.heart_empty
            }
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier.width(14.dp).height(12.dp)
            )
            // A spacer follows every heart, including the last, so the row ends with a 4 dp gap.
            Spacer(Modifier.width(4.dp))
        }
    }
}
