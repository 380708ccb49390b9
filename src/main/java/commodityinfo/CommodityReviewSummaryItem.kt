/*
 * Builds the review-summary block of a commodity screen in Jetpack Compose: a heart rating with
 * its numeric score and review count, then an optional category chip and two ranking lines.
 * CommodityInfoV2ReviewSummaryItem is the entry point; it calls CategoryItem and RankingInfoItem,
 * and the latter fans out through RankingInfoBySellingItem and RankingInfoByRatedItem to the
 * shared RankingInfoByAnyItem row. The only state is a remembered modifier in the rating row,
 * which the score text's layout callback rewrites so the hearts line up with the score's baseline.
 */
package commodityinfo

import resources.ImageRes
import resources.StringRes2
import app.commodityinfo.CommodityInfoReviewHearts as ReviewHearts
import app.commodityinfo.LocalFamilySize
import app.theme.compose.ColorTokens
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders the category chip. Background is drawn with the rounded shape before clip, so both the
 * fill and the click ripple keep the 4dp corners.
 */
@Composable
fun CategoryItem(categoryId: Int?, categoryName: String, onCategoryClick: (Int) ->
                                                                                                    Unit) {
    val imageShape = RoundedCornerShape(4.dp)
    Row(
        modifier = Modifier
            .wrapContentSize()
            .background(ThemeBrandColors.brandColor, imageShape)
            .clip(imageShape)
            .clickable(
                enabled = categoryId != null,
            ) {
                // The click lambda only runs when enabled, which requires a non-null categoryId,
                // so the zero fallback here only satisfies the non-null parameter type.
                onCategoryClick(categoryId ?: 0)
            }
            .padding(
                start = 0.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 12.dp
            )
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(ImageRes.categoryIcon),
            contentDescription = stringResource(StringRes2.categoryIconDescription),
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            text = categoryName,
            color = ColorTokens.orange,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/**
 * 商品情報 `レビュー概要` - `v2`
 */
@Composable
fun CommodityInfoV2ReviewSummaryItem(
    reviewCount: Int,
    averageRating: Double,
    categoryName: String,
    sellingCount: Int,
    ratedCount: Int,
    isLarge: Boolean,
    categoryId: Int?,
    onCategoryClick: (Int) -> Unit,
    ) {
    // IntrinsicSize.Min sizes the column to its children's minimum intrinsic height instead of
    // taking all available height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(ColorTokens.white)
            .padding(start = 16.dp, end = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.Bottom
        ) {
            // Starts with no bottom padding and is replaced once the score text has been laid out;
            // writing to this state recomposes the hearts with the new modifier.
            var modifier by remember {
                mutableStateOf(
                    Modifier
                        .padding(bottom = 0.dp)
                        .align(Alignment.Bottom)
                )
            }
            ReviewHearts(
                rating = averageRating,
                size = LocalFamilySize.LARGE,
                modifier = modifier
            )
            Spacer(modifier = Modifier.size(4.dp))
            // A rating of zero or below shows the no-rating string; otherwise the score gets two
            // decimals, so 4.5 becomes "4.50". String.format uses the default locale, so the
            // decimal separator follows the device settings.
            val reviews =
                if(averageRating <= 0.0)
                    stringResource(StringRes2.noRatingText)
                else
                    "%.2f".format(averageRating)
            // Captured here because onTextLayout is not a composable context and needs the density
            // to convert pixels to dp.
            val density = LocalDensity.current
            // Example at density 2: if the layout is 66px tall with its last baseline at 52px, the
            // gap is 14px, or 7dp. The hearts then get 7dp of bottom padding, so their bottom edge
            // sits on the score's baseline and not on the text box's bottom. A negative gap
            // centres the hearts vertically instead.
            Text(
                text = reviews,
                modifier = Modifier.padding(top = 12.dp).alignByBaseline(),
                color = ColorTokens.ink,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = {
                    // Distance from the rating text's baseline to its bottom edge
                    val baseOffsetDp = with(density) {
                        (it.size.height - it.lastBaseline).toDp()
                    }
                    modifier =
                        if(0.dp <= baseOffsetDp)Modifier.padding(bottom = baseOffsetDp)
                            .align(Alignment.Bottom)
                        else Modifier.align(Alignment.CenterVertically)
                },
            )
            // alignByBaseline pairs this with the score text, so the smaller count text shares its
            // baseline.
            Text(
                modifier = Modifier.alignByBaseline(),
                text = stringResource(StringRes2.reviewCountFormat, reviewCount),
                fontSize = if (isLarge) 12.sp else 10.sp,
                color = ColorTokens.gray400,
                maxLines = 1
            )
        }

        // When the category name is empty, both the category chip and the ranking lines are left
        // out, not only the chip.
        if(0 < categoryName.length) {
            Spacer(modifier = Modifier.size(2.dp))
            CategoryItem(categoryId, categoryName, onCategoryClick)
            Spacer(modifier = Modifier.size(4.dp))
            RankingInfoItem(
                sellingCount = sellingCount,
                ratedCount = ratedCount
            )
        }
    }
}

/**
 * Shared ranking line with an icon, a label and a rank. The icon's contentDescription is null, so
 * accessibility services skip it and rely on the label text.
 */
@Composable
fun RankingInfoByAnyItem(
    @DrawableRes icon: Int,
    item: String,
    count: Int
    ) {
    // A count of 0 shows the no-rank string. Any other value, negatives included, goes through the
    // rank format resource.
    val countTxt = if (count == 0) stringResource(StringRes2.noRankText)
    else stringResource(StringRes2.rankFormat,count)
    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(text = item, color = ColorTokens.ink, fontSize = 12.sp, maxLines = 1)
        Text(text = countTxt, color = ColorTokens.ink, fontSize = 12.sp, maxLines = 1)
    }
}

/**
 * 商品情報 `ランキング` - `人気順`
 */
@Composable
fun RankingInfoByRatedItem(count: Int) {
    // Fills the shared row with the rated icon and label.
    RankingInfoByAnyItem(ImageRes.ratedIcon, stringResource(StringRes2.ratedLabel), count)
}

/**
 * 商品情報 `ランキング` - `売れ筋`
 */
@Composable
fun RankingInfoBySellingItem(count: Int) {
    // Fills the shared row with the selling icon and label.
    RankingInfoByAnyItem(ImageRes.sellingIcon, stringResource(StringRes2.sellingLabel), count)
}

/**
 * Lists the selling and rated ranks in that fixed order beside a vertical bar.
 */
@Composable
fun RankingInfoItem(sellingCount: Int, ratedCount: Int) {
    // IntrinsicSize.Min gives the row a definite height from its content. This lets the divider's
    // fillMaxHeight stretch to exactly the two ranking lines plus their 10dp gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The Divider is given a width and its height fills the row, so it appears as a 4dp
        // vertical rounded bar, not a horizontal line.
        Divider(
            modifier = Modifier
                .width(4.dp)
                .fillMaxHeight()
                .background(ColorTokens.gray300, RoundedCornerShape(8.dp))
        )
        Spacer(modifier = Modifier.size(6.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            RankingInfoBySellingItem(sellingCount)
            RankingInfoByRatedItem(ratedCount)
        }
    }
}
