/*
 * Renders one user review entry: a header row, then the review comment, then a divider. The header
 * row holds a weighted column with the reviewer name, formatted update time and score, then a 56dp
 * thumbnail or an equal-size spacer, then a 56dp like toggle. Every value comes from the state
 * object. The only local state is the thumbnail's loaded flag. Clicks are passed back to the
 * caller: the like toggle reports the review id, current like id and like count, and the thumbnail
 * reports the review id.
 */
package app.commodityinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import app.ui.compose.safeClickable
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.RoundedCornersTransformation
import java.util.Locale

/**
 * This composable is stateless and never changes state itself. onGoodButtonClick receives
 * userReviewId, currentLikeId (which may be null) and currentLikes as they currently stand in
 * state. The caller must work out the new like state and pass back an updated state, including
 * processing, which disables the toggle while set.
 */
@Composable
fun CommodityInfoUserReviewBySomeoneItem(
    modifier: Modifier = Modifier,
    state: CommodityInfoUserReviewBySomeoneItemState,
    onGoodButtonClick: (Long, Long?, Int) -> Unit,
    onThumbnailClick: (Long) -> Unit
) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Modifier order matters here. The minimum height of 96dp is applied before the 24dp top
        // padding, so the padding is counted inside it and the content gets at least 72dp.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 24.dp)
                .fillMaxWidth()
                .heightIn(min = 96.dp)
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weight 1 gives this column whatever width is left after the fixed thumbnail slot and
            // the 12dp-padded 56dp toggle.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(weight = 1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                CommodityInfoUserReviewWrittenBySomeoneItem(
                    modifier = Modifier.fillMaxWidth(),
                    text = state.writtenBy,
                )

                /*  update at formatted  */
                Text(
                    text = state.updatedAtFormattedString,
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    color = ColorTokens.getGray400(),
                    fontSize = 12.sp
                )

                CommodityInfoUserReviewEvaluatedBySomeoneItem(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .fillMaxWidth(),
                    score = state.score,
                )
            }

            // With an empty thumbnailUrl, a 56dp spacer takes the thumbnail's place.
            if(state.thumbnailUrl.isNotEmpty())
                CommodityInfoUserReviewThumbnailUrlItem(
                    modifier = Modifier.padding(start = 12.dp),
                    thumbnailUrl = state.thumbnailUrl,
                ) {
                    // Reports the review id, not the image URL.
                    onThumbnailClick(state.userReviewId)
                }
            else{
                Spacer(modifier = Modifier.size(56.dp))
            }

            //  CommodityInfoUserReviewGoodToggleButton
            CommodityInfoUserReviewGoodToggleButtonItem(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(56.dp),
                checked = state.goodButtonChecked,
                disabled = state.processing,
                caption = state.goodButtonCaption,
                onCheckedChange = {
                    onGoodButtonClick(state.userReviewId, state.currentLikeId, state.currentLikes)
                }
            )
        }

        /*  comment  */
        Text(
             text = state.comment,
             modifier = Modifier
                 .fillMaxWidth()
                 .wrapContentHeight()
                 .padding(start = 16.dp, top = 16.dp, end = 16.dp),
             color = ColorTokens.getInk(),
             fontSize = 12.sp,
         )

        // Sets a 24dp gap between the comment and the divider.
        Spacer(modifier = Modifier.height(24.dp))
        // When shouldExpandDivider is true the divider spans the full width. Otherwise it is inset
        // 16dp on each side, matching the comment's horizontal padding.
        Divider(
            modifier = if(state.shouldExpandDivider) Modifier else Modifier.padding(horizontal = 16.dp),
            color = ColorTokens.getGray200(),
            thickness = 1.dp
        )
    }

}

@Composable
fun CommodityInfoUserReviewEvaluatedBySomeoneItem(
    modifier: Modifier = Modifier,
    score: Double
) {
    // Passes the score through unchanged and fixes the color to ink.
    CommodityInfoUserReviewScoreItem(
        modifier = modifier,
        score = score,
        color = ColorTokens.getInk()
    )
}

@Composable
fun CommodityInfoUserReviewThumbnailUrlItem(
    modifier: Modifier,
    thumbnailUrl: String,
    onClick: () -> Unit
) {
    // The thumbnail only becomes clickable once it has loaded successfully
    val (isThumbnailLoaded, setThumbnailLoaded) = remember {
        // Starts false, so taps are ignored until the image request reports success.
        mutableStateOf(false)
    }

    val context = LocalContext.current
    val density = LocalDensity.current

    // Builds a request for a square crop, 56 wide, at the screen density. For example,
    // thumbnailUrl "T" at density 3.0 gives "T?crop=1:1,smart&width=56&dpr=3.0". Locale.ROOT keeps
    // the decimal separator a dot under any device locale.
    val requestedUrl = "%s?crop=1:1,smart&width=56&dpr=%.1f".format(Locale.ROOT, thumbnailUrl, density.density)

    val request = ImageRequest.Builder(context)
        .data(requestedUrl)
        .transformations(RoundedCornersTransformation(radius = with(density) { 4.dp.toPx() }))
        .listener(object : ImageRequest.Listener {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                // Only a successful load sets the flag. After a failed load it stays false and the
                // thumbnail never becomes clickable.
                setThumbnailLoaded(true)
            }
        })
        .build()

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier
            .size(56.dp)
            .clip(shape = RoundedCornerShape(size = 4.dp))
            .then(
                if(isThumbnailLoaded)
                    Modifier.safeClickable {
                        onClick()
                    }
                else
                    Modifier
            )
    )
}

@Composable
fun CommodityInfoUserReviewWrittenBySomeoneItem(
    modifier: Modifier = Modifier,
    text: String
) {
    // Limits the reviewer name to two lines and ends longer text with an ellipsis.
    Text(
        modifier = modifier,
        text = text,
        color = ColorTokens.getInk(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
