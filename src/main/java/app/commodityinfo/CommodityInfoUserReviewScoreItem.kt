/*
 * Shows a heart rating beside the score as bold text, and lines the hearts up with the text's
 * baseline instead of the bottom of its box. After each text layout, onTextLayout writes a new
 * modifier into remembered state. That recomposes the hearts with bottom padding equal to the
 * space below the baseline.
 */
package app.commodityinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CommodityInfoUserReviewScoreItem(
    modifier: Modifier = Modifier,
    score: Double,
    color: Color
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val density = LocalDensity.current
        // Starts with zero padding and is replaced after the first text layout, so the hearts can
        // shift once after the first frame.
        var scoreOffsetModifier by remember {
            mutableStateOf(
                Modifier.padding(
                        bottom = 0.dp
                    )
                    .align(Alignment.CenterVertically)
            )
        }

        CommodityInfoReviewHearts(
            modifier = scoreOffsetModifier,
            rating = score,
            size = LocalFamilySize.LARGE
        )
        Spacer(
            modifier = Modifier.size(4.dp)
        )
        Text(
            text = score.toString(),
            color = color,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            onTextLayout = {
                // Space below the baseline, used to line the hearts up with the text
                val diff = density.run {
                    (it.size.height - it.lastBaseline).toDp()
                }
                scoreOffsetModifier =
                    if (0.dp <= diff) {
                        // Example: a text height of 24 px with the last baseline at 19 px, at
                        // density 2, gives 2.5 dp of bottom padding.
                        Modifier.padding(
                                bottom = diff
                            )
                            .align(Alignment.CenterVertically)
                    } else {
                        // A negative gap means the baseline lies below the box, so the padding is
                        // dropped and the hearts are pinned to the row's top.
                        Modifier.align(Alignment.Top)
                    }
            }
        )
    }
}
