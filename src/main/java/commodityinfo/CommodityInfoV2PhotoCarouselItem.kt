/*
 * Builds the review-photo strip of a commodity info screen: a bold header text and a horizontal
 * LazyRow of 80dp square photos loaded with Coil. Each photo goes through the normal item, which
 * requests a server-cropped square sized for the screen density. The item at index 5 is wrapped by
 * the show-more tile, which lays a label over the same image and sends taps to a separate
 * callback. The caller supplies all click callbacks, so the carousel keeps no state of its own.
 */
package commodityinfo

import resources.StringRes
import app.commodityinfo.AppTextColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.cyrinix.code.model.review.UserReview
import coil.compose.AsyncImage
import app.theme.compose.ColorTokens
import coil.request.ImageRequest
import java.util.Locale

/**
 * Header title above the carousel, with 16dp side padding and 24dp top padding to separate it from
 * the content above.
 */
@Composable
fun CommodityInfoV2PhotoCarouselHeaderItem(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier
            .background(ColorTokens.white)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)
            .wrapContentSize()
            .fillMaxWidth(),
        text = stringResource(StringRes.commodity_info_v2_photo_carousel_header_title),
        color = AppTextColors.titleText(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Horizontal list of review photos on a white background, 104dp tall, of which 24dp is vertical
 * padding, leaving room for the 80dp tiles; a tap on a normal photo reports its index and review
 * to onClickReviewPhoto.
 */
@Composable
fun CommodityInfoV2PhotoCarouselItem(
    modifier: Modifier = Modifier,
    userPhotos: List<UserReview>,
    onClickReviewPhoto: (Int, UserReview) -> Unit,
    onClickShowMore: () -> Unit,
) {
    LazyRow(
        modifier = modifier
            .background(ColorTokens.white)
            .height(104.dp)
            .padding(top = 8.dp, bottom = 16.dp),
        contentPadding = PaddingValues(0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // This item is empty and has no size, but spacedBy(8.dp) with zero contentPadding still
        // adds an 8dp gap before the first photo, and the matching item at the end adds one after
        // the last photo.
        item {}

        /**
         * 画像
         */
        itemsIndexed(
            items = userPhotos,
        ) { index, item ->
            if (index == 5) {
                CommodityInfoV2PhotoCarouselShowMoreItem(
                    modifier = Modifier.size(80.dp),
                    index = index,
                    photoUrl = item.imageUrl,
                    onClickShowMore = {
                        onClickShowMore()
                    },
                )
            } else {
                CommodityInfoV2PhotoCarouselNormalItem(
                    modifier = Modifier.size(80.dp),
                    index = index,
                    photoUrl = item.imageUrl,
                    onClick = {
                        onClickReviewPhoto(index, item)
                    },
                )
            }
        }

        item {}
    }
}

/**
 * Shows one photo in a rounded tile over a gray100 placeholder background, and attaches the click
 * handler only when onClick is not null.
 */
@Composable
fun CommodityInfoV2PhotoCarouselNormalItem(
    modifier: Modifier = Modifier,
    index: Int,
    photoUrl: String,
    onClick: (() -> Unit)?,
) {
    // Appends crop and size parameters after '?'; Locale.US keeps the decimal point a dot, so a
    // density of 3.0 gives dpr=3.0 in every locale.
    val imageUrl = photoUrl.let {
        "%s?crop=1:1,smart&width=80&dpr=%.1f".format(Locale.US, photoUrl, LocalDensity.current.density)
    }
    val context = LocalContext.current
    AsyncImage(
        ImageRequest.Builder(context)
            .data(imageUrl)
            .build(),
        stringResource(
            StringRes.commodity_info_v2_photo_carousel_normal_item_image_description,
            index,
        ),
        modifier
            .background(
                color = ColorTokens.gray100,
                shape = RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp))
            .run { if (onClick != null) clickable(onClick = onClick) else this },
    )
}

/**
 * Photo tile with a label over it; the inner image gets a null onClick, so only the outer Box
 * handles the tap and calls onClickShowMore.
 */
@Composable
fun CommodityInfoV2PhotoCarouselShowMoreItem(
    modifier: Modifier = Modifier,
    index: Int,
    photoUrl: String,
    onClickShowMore: () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                onClickShowMore()
            },
        contentAlignment = Alignment.Center,
    ) {
        CommodityInfoV2PhotoCarouselNormalItem(
            modifier = modifier,
            index = index,
            photoUrl = photoUrl,
            onClick = null,
        )

        // Drawn after the image in the Box, so it sits on top and fills the tile with an ink40
        // rounded background and a centred one-line label.
        Text(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = ColorTokens.ink40,
                    shape = RoundedCornerShape(8.dp),
                )
                .wrapContentSize(),
            text = stringResource(StringRes.commodity_info_v2_photo_carousel_show_more_item_button_text),
            color = ColorTokens.white,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    }
}
