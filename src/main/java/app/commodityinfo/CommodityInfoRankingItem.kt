/*
 * Draws one clickable row of a commodity ranking list from a CommodityInfoRankingItemState. The
 * row shows a rank badge, a 48dp thumbnail, the maker and product names, a hearts rating with its
 * numeric score, and an optional divider. Tapping anywhere in the row passes the commodity's id to
 * onClick. The caller decides the layout through the state, which sets the rank shown and whether
 * the divider appears and how wide it is.
 */
package app.commodityinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.compose.ColorTokens
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.cyrinix.code.model.review.RankingCommodity
import java.util.Locale

@Composable
fun CommodityInfoRankingItem(
    state: CommodityInfoRankingItemState,
    onClick: (commodityId: Long) -> Unit,
) {
    // Destructuring follows the data class's property order, so reordering the state's properties
    // would silently swap the two Booleans.
    val (rank, rankingCommodity, showDivider, shouldExpandDivider) = state

    // The click handler sits on the outer column, so a tap on the divider area also reports the
    // commodity id.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(rankingCommodity.id) },
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(all = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The label is resolved once outside the badge so that both badge branches announce
            // the same text.
            val rankDescription = stringResource(R.string.rankDescription, rank)

            Box {
                // Any rank of 3 or less takes the image branch, and anything other than 1 or 2,
                // including 0 or a negative rank, gets the rank3 drawable.
                if (rank <= 3) {
                    val backgroundImageResource = when (rank) {
                        1 -> R.drawable.rank1
                        2 -> R.drawable.rank2
                        else -> R.drawable.rank3
                    }
                    Image(
                        painter = painterResource(backgroundImageResource),
                        contentDescription = null,
                        modifier = Modifier.size(width = 20.dp, height = 22.dp),
                    )
                    // The bottom padding combined with centre alignment lifts the digit slightly
                    // above the image's middle.
                    Text(
                        text = rank.toString(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(bottom = 4.dp)
                            .semantics(mergeDescendants = false) {
                                contentDescription = rankDescription
                            },
                        color = ColorTokens.white,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(size = 20.dp)
                            .clip(shape = RoundedCornerShape(size = 4.dp))
                            .background(color = ColorTokens.gray400),
                    ) {
                        Text(
                            text = rank.toString(),
                            modifier = Modifier.align(alignment = Alignment.Center).semantics(mergeDescendants = false) {
                                contentDescription = rankDescription
                            },
                            color = ColorTokens.white,
                            fontSize = if (rank > 99) 8.sp else 12.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(width = 12.dp))

            val context = LocalContext.current
            // The density scale factor becomes the dpr query value, and Locale.ROOT keeps a dot
            // separator, so a scale factor of 2.625 produces "dpr=2.6" on every device locale.
            val density = LocalDensity.current
            // Square, smart-cropped thumbnail sized for the current screen density
            val imageRequest = ImageRequest.Builder(context)
                .data(
                    data = String.format(
                        Locale.ROOT,
                        "%s?crop=1:1,smart&width=48&dpr=%.1f",
                        rankingCommodity.imageUrl,
                        density.density,
                    ),
                )
                .build()

            // The gray100 background is drawn beneath the image, so it shows as a placeholder
            // before the image loads and when loading fails.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .size(size = 48.dp)
                    .clip(shape = RoundedCornerShape(size = 8.dp))
                    .background(color = ColorTokens.gray100),
            )

            Spacer(modifier = Modifier.width(width = 16.dp))

            Column(horizontalAlignment = Alignment.Start) {
                // The maker and name lines are each cut to one line with an ellipsis, so long text
                // cannot make the row taller.
                Text(
                    text = rankingCommodity.makerName,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.height(height = 4.dp))

                Text(
                    text = rankingCommodity.name,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.height(height = 4.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    CommodityInfoReviewHearts(rating = rankingCommodity.averageScore, size = LocalFamilySize.SMALL)

                    Spacer(modifier = Modifier.width(width = 3.dp))

                    // The spoken label receives the unrounded averageScore, while the visible text
                    // below is rounded to two decimals.
                    val averageScoreDescription = stringResource(R.string.averageScoreDescription, rankingCommodity.averageScore)
                    // This format call uses the device's default locale, so a score of 3.456 shows
                    // as "3.46" or as "3,46" depending on that locale.
                    Text(
                        text = String.format("%.2f", rankingCommodity.averageScore),
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            contentDescription = averageScoreDescription
                        },
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        // When shouldExpandDivider is true the line spans the full width, and otherwise it is
        // inset by 16dp on both sides to match the row's padding.
        if (showDivider) {
            Divider(
                modifier = if (shouldExpandDivider) Modifier else Modifier.padding(horizontal = 16.dp),
                color = ColorTokens.gray200,
                thickness = 1.dp,
                startIndent = 0.dp,
            )
        }
    }
}
