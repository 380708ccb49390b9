/*
 * Draws one row of a purchase list: a square thumbnail slot, a shop or channel name, and a
 * purchase date with an edit icon, over a highlight colour and above a divider. The composable
 * reads everything from ShopAndDateListItemState and reports taps only through its two callbacks.
 * A thumbnail tap sends the image URL, and a tap on the date-and-icon area sends the purchased id.
 * Thumbnail URLs get resize query parameters built from the current screen density, so the loaded
 * image fits the 32 dp slot.
 */
package jp.cyrinix.code.view.meldato

import analytics.DateUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.pridemex.ShopAndDateListItemState
import app.pridemex.ThemeColors
import resources.DrawableRes2
import resources.StringRes2
import app.theme.compose.ColorTokens
import java.util.Locale

// 画像サイズ
private val ShopAndDateListItemImageSize = 32.dp

@Composable
internal fun PrideMexListV2ShopAndDateListItem(
    state: ShopAndDateListItemState,
    onImageClick: (imageUrl: String) -> Unit,
    onEditClick: (purchasedId: Long) -> Unit,
) {
    // Density is read once here so the image branches can turn 1 dp into pixels, which is the
    // device scale factor used as the dpr query value.
    val density = LocalDensity.current

    // Matched items get the shade-4 highlight and others stay transparent. Theme values are
    // converted to ULong and wrapped as packed Compose colours.
    val backgroundColor = if (state.isMatch) {
        Color(ThemeColors.colorShade4.toULong())
    } else {
        Color(ThemeColors.colorTransparent.toULong())

    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,

            ) {

            // Each of the three branches fills the same 32 dp square, so the name text starts at
            // the same x whether or not a picture exists.
            when (state.image) {
                // 画像なし
                is PrideMexListV2Image.Empty -> {
                    // スペースのみ
                    Spacer(Modifier.size(ShopAndDateListItemImageSize))
                }

                // 領収書画像
                is PrideMexListV2Image.Receipt -> {
                    // Locale.US forces a dot as the decimal separator. A density of 3.0 gives the
                    // image URL followed by ?crop=1:1,smart&width=32&dpr=3.0, and a density of
                    // 2.625 rounds to dpr=2.6.
                    val receiptImageUrl = String.format(
                        Locale.US,
                        "%s?crop=1:1,smart&width=32&dpr=%.1f",
                        (state.image as PrideMexListV2Image.Receipt).imageUrl,
                        with(density) { 1.dp.toPx() },
                    )
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(receiptImageUrl)
                            .build(),
                        contentScale = ContentScale.Crop,
                        contentDescription = stringResource(StringRes2.receiptImageDescription),
                        modifier = Modifier
                            .size(ShopAndDateListItemImageSize)
                            .clickable {
                                // The click reports the unmodified URL, not the resized one loaded
                                // above.
                                onImageClick((state.image as PrideMexListV2Image.Receipt).imageUrl)
                            },
                    )
                }

                // 購入商品画像
                is PrideMexListV2Image.Purchased -> {
                    // This builds the same query as the receipt branch; only the source URL and
                    // the content description differ.
                    val purchasedImageUrl = String.format(
                        Locale.US,
                        "%s?crop=1:1,smart&width=32&dpr=%.1f",
                        (state.image as PrideMexListV2Image.Purchased).imageUrl,
                        with(density) { 1.dp.toPx() },
                    )
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(purchasedImageUrl)
                            .build(),
                        contentScale = ContentScale.Crop,
                        contentDescription = stringResource(StringRes2.purchasedImageDescription),
                        modifier = Modifier
                            .size(ShopAndDateListItemImageSize)
                            .clickable {
                                onImageClick((state.image as PrideMexListV2Image.Purchased).imageUrl)
                            },
                    )
                }
            }

            // weight(1f) gives the name whatever width the thumbnail and date area leave, so a
            // long name is cut to one line with an ellipsis instead of pushing the date out.
            Text(
                text = state.shopOrChanelName,
                color = ColorTokens.Orange,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
            )

            // fillMaxHeight makes this area as tall as the 40 dp row. Because clickable comes
            // before the end padding, that padding is part of the tap target too.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable {
                        onEditClick(state.purchasedId)
                    }
                    .padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically

            ) {
                // A date for which DateUtil.yearsFromNow returns 0 shows month and day only; any
                // other result uses the long Japanese date form.
                val purchasedDateString = if (DateUtil.yearsFromNow(state.purchasedDate) == 0) {
                    DateUtil.formatMonthDay(state.purchasedDate)
                } else {
                    DateUtil.formatJapaneseDateLong(state.purchasedDate)
                }

                Text(
                    text = purchasedDateString,
                    color = ColorTokens.Pink,
                    fontSize = 12.sp,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                )
                Icon(
                    painter = painterResource(id = DrawableRes2.editIcon),
                    contentDescription = stringResource(StringRes2.editIconDescription),
                    tint = ColorTokens.Pink,
                    modifier = Modifier
                        .width(18.dp)
                        .height(21.dp)
                        .padding(bottom = 3.dp),
                )
            }
        }
        // The divider is inside the coloured column, so it is drawn over the highlight background
        // of matched items.
        Divider(color = Color(ThemeColors.colorShade1.toULong()))
    }
}
