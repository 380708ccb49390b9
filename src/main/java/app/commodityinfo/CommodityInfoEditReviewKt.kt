/*
 * Draws the signed-in user's own review of a commodity as one list entry and hands taps back to
 * the caller through callbacks. CommodityInfoEditReviewItem reads everything from
 * CommodityInfoEditReviewItemState and keeps no state of its own. It lays out a header row (label,
 * update time, score, optional thumbnail, optional like toggle), then the comment, an optional
 * edit button and a divider. The smaller composables below it are the building blocks for that
 * layout, and the edit button is a labelled, padded form of the generic
 * CommodityInfoReviewButtonItem.
 */
package app.commodityinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import java.util.Date

/**
 * Each callback lambda reads fields of the state instance from the composition that built it, so a
 * tap reports that state's values rather than values held anywhere else.
 */
@Composable
internal fun CommodityInfoEditReviewItem(
    modifier: Modifier = Modifier,
    state: CommodityInfoEditReviewItemState,
    onGoodButtonClick: (Long, Long?, Int) -> Unit,
    onThumbnailClick: (Long) -> Unit,
    onReviewEditButtonClick: (Double, String, Date) -> Unit,
) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
) {
        // Modifier order matters here: heightIn(min = 96.dp) is applied before the 24dp top
        // padding, so the padding counts toward the minimum, leaving at least 72dp for the row's
        // content.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 24.dp)
                .fillMaxWidth()
                .heightIn(min = 96.dp)
                .padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
    ) {
            // weight(1f) gives this column whatever width is left after the thumbnail slot and
            // like-button slot, so long text wraps instead of pushing those slots off screen.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CommodityInfoUserReview2WrittenByMeItem(Modifier.fillMaxWidth())
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    text = state.updatedAtFormattedString,
                    color = ColorTokens.gray400,
                    fontSize = 12.sp,
                )
                CommodityInfoUserReview2EvaluatedByMeItem(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .fillMaxWidth(),
                    score = state.score
                )
            }
            // Without a thumbnail URL, a 56dp square spacer holds the slot so the like button does
            // not shift left.
            if (state.thumbnailUrl.isNotEmpty()) {
                CommodityInfoUserReviewThumbnailUrlItem(
                    modifier = Modifier.padding(start = 12.dp),
                    thumbnailUrl = state.thumbnailUrl,
                    onClick = {
                        onThumbnailClick(state.userReviewId)
                    }
                )
            } else {
                Spacer(Modifier.size(56.dp))
            }


            // onCheckedChange ignores the new checked value and sends the review id, the current
            // like id (which may be null) and the current like count, so the caller decides
            // whether the tap likes or unlikes. The toggle is disabled while state.processing is
            // true.
            if (state.showLikeButton) {
                CommodityInfoUserReviewGoodToggleButtonItem(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(56.dp),
                    checked = state.goodButtonChecked,
                    disabled = state.processing,
                    caption = state.goodButtonCaption,
                    onCheckedChange = {
                        onGoodButtonClick(
                            state.userReviewId,
                            state.currentLikeId,
                            state.currentLikes
                        )
                    }
                )
            } else {
                // This spacer reserves only width, because it has no height, so the row's height
                // comes from the other children and the 96dp minimum.
                Spacer(Modifier.width(56.dp))
            }
        }

        // An empty comment omits the Text entirely, including its 16dp top gap.
        if (state.comment.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = state.comment,
                color = ColorTokens.ink,
                fontSize = 12.sp
            )
        }

        // When the edit button is hidden, a 24dp spacer keeps some space above the divider. The
        // button itself carries 16dp of vertical padding on each side.
        if (state.showEditButton) {
            CommodityInfoEditReviewButtonItem(
                modifier = Modifier.padding(start = 16.dp),
                onClick = {
                    onReviewEditButtonClick(
                        state.score,
                        state.comment,
                        state.updatedAt
                    )
                }
            )
        } else {
            Spacer(Modifier.height(24.dp))
        }

        // With shouldExpandDivider true the line spans the full width; otherwise it is inset 16dp
        // on both sides.
        Divider(
            modifier = if (state.shouldExpandDivider) {
                Modifier
            } else {
                Modifier
                    .padding(horizontal = 16.dp)
            },
            color = ColorTokens.gray200,
            thickness = 1.dp
        )
    }
}

/**
 * The background is drawn with the rounded shape before clip and clickable, so the ripple stays
 * inside the corners. Padding comes after clickable, so the padded area is tappable too.
 */
@Composable
fun CommodityInfoReviewButtonItem(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    val secondaryContainerShape = RoundedCornerShape(16.dp)

    Row(
        modifier = modifier
            .heightIn(min = 32.dp)
            .wrapContentWidth()
            .background(ColorTokens.gray100, secondaryContainerShape)
            .clip(secondaryContainerShape)
            .clickable(onClick = onClick)
            .padding(start = 16.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon has no content description, so accessibility services announce only the text.
        Image(
            modifier = Modifier
                .size(24.dp),

            painter = painterResource(Resources.ImageRes.reviewEditIcon),
            contentScale = ContentScale.Fit,
            contentDescription = null
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = text,
            color = ColorTokens.gray800,
            fontSize = 12.sp,
        )
    }
}

/**
 * The score uses the same ColorPalette.myReviewColor() as the "written by me" label.
 */
@Composable
fun CommodityInfoUserReview2EvaluatedByMeItem(modifier: Modifier = Modifier, score: Double) {
    CommodityInfoUserReviewScoreItem(
        modifier = modifier,
        score = score,
        color = ColorPalette.myReviewColor()
    )
}

/**
 * Long translations of the label are cut to two lines and end with an ellipsis.
 */
@Composable
fun CommodityInfoUserReview2WrittenByMeItem(
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = stringResource(Resources.StringRes2.writtenByMeLabel),
        color = ColorPalette.myReviewColor(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

/**
 * The vertical padding is added to the caller's modifier ahead of heightIn and background, so it
 * sits outside the grey pill. The pill keeps its 32dp minimum height, and the item takes at least
 * 64dp in total.
 */
@Composable
fun CommodityInfoEditReviewButtonItem(modifier: Modifier = Modifier, onClick: () -> Unit) {
    CommodityInfoReviewButtonItem(
        modifier = modifier.padding(horizontal = 0.dp, vertical = 16.dp),
        text = stringResource(Resources.StringRes2.editReviewLabel),
        onClick = onClick
    )
}
