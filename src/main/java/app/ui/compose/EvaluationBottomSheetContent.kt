/*
 * Builds the body of a rating bottom sheet as one centered column, stacked top to bottom: a header
 * row with the point count and a close button, a divider, the commodity details, an emoji
 * evaluation, a rating slider and a hint line. The composables hold no state of their own. Every
 * value comes in as a parameter, and user actions go back out only through onRatingSliderGesture
 * and onCloseClick. The empty variant reuses the same layout with blank data, and the header row
 * is built by EvaluationHeaderItem.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.cyrinix.code.model.evaluation.EmojiEvaluationType
import resources.AppStrings
import resources.DrawableRes2 as DrawableRes
import app.theme.compose.ColorTokens

@Composable
fun EvaluationBottomSheetContent(
    point: Int,
    imageUrl: String,
    makerName: String,
    commodityName: String,
    barcode: String,
    type: EmojiEvaluationType?,
    onRatingSliderGesture: (RateEvent) -> Unit,
    onCloseClick: () -> Unit,
) {
    // The 16dp bottom padding keeps the hint text off the bottom edge of the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EvaluationHeaderItem(
            point = point,
            onCloseClick = onCloseClick
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorTokens.gray200
        )
        EvaluationCommodityItem(
            imageUrl = imageUrl,
            makerName = makerName,
            commodityName = commodityName,
            barcode = barcode
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The emoji item is given 80% of the column width, and a null type is passed through
        // unchanged.
        EmojiEvaluationItem(
            modifier = Modifier.fillMaxWidth(0.8f),
            type = type,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The rating is derived from type, so a null type puts the slider at 0. Gestures are only
        // forwarded, so the slider moves only when the caller sends back a new type.
        RatingSliderItem(
            spacingEnd = 16.dp,
            spacingStart = 16.dp,
            rating = type?.score ?: 0,
            onGesture = onRatingSliderGesture,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Padding is applied before fillMaxWidth, so the centered hint is inset by 16dp on each
        // side.
        Text(
            text = stringResource(AppStrings.evaluationHint),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentSize(),
            color = Color.Black,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Placeholder with zero points, empty strings and a null type. Its callbacks do nothing, so
 * tapping close or dragging the slider has no effect here.
 */
@Composable
fun EvaluationBottomSheetEmptyContent() {
    EvaluationBottomSheetContent(
        point = 0,
        imageUrl = "",
        makerName = "",
        commodityName = "",
        barcode = "",
        type = null,
        onRatingSliderGesture = {},
        onCloseClick = {},
    )
}

/**
 * The header lays out an add icon, a point icon, the point count and the close button, all
 * centered vertically.
 */
@Composable
fun EvaluationHeaderItem(
    point: Int,
    onCloseClick: () -> Unit
) {
    // The end padding is smaller than the start padding because the 48dp button around a 24dp icon
    // already leaves (48 − 24) / 2 = 12dp inside, so the icon sits 20dp from the edge.
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 8.dp
            )
            .fillMaxWidth()
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The add icon and the point icon have a null contentDescription, so accessibility
        // services skip them, and only the close button is announced.
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = ColorTokens.gray600
        )
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(DrawableRes.pointIcon),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        CoinText(
            coin = point,
            color = ColorTokens.gray600,
            coinFontSize = 14.sp,
            labelFontSize = 14.sp,
        )
        // Pushes the close button to the end of the row
        Spacer(modifier = Modifier.weight(1f))
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.size(48.dp),
            content = {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = stringResource(jp.cyrinix.code.R.string.rating_sheet_close),
                    modifier = Modifier
                        .size(24.dp),
                    tint = ColorTokens.gray400,
                )
            }
        )
    }
}
