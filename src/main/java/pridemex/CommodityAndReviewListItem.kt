/*
 * Draws one purchase row, with a weighted text column on the left and a 56dp photo cell on the
 * right. The row tint follows data.isMatch. Whether the item has a score picks the control under
 * the name: an orange rate link or tappable hearts, each tied to its own callback.
 */
package pridemex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pridemex.CommodityAndReviewListData
import app.pridemex.ThemeColors
import app.pridemex.review.PrideMexReviewHearts
import app.theme.compose.ColorTokens
import coil.compose.AsyncImage
import jp.cyrinix.code.R
import jp.cyrinix.code.model.pridemex.PrideMexItem

/**
 * One purchased commodity of the past purchases: its name and maker, the user's own score (or the
 * button to rate it), the others' reviews and the review photo. The id callbacks get the item id,
 * then the commodity id.
 */
@Composable
internal fun CommodityAndReviewListItem(
    data: CommodityAndReviewListData,
    onClickScoredItem: (itemId: Long, commodityId: Long) -> Unit,
    onClickNotScoredItem: (PrideMexItem) -> Unit,
    onClickFilledReviewListItem: (itemId: Long, commodityId: Long) -> Unit,
    onClickReviewImage: (PrideMexItem) -> Unit,
) {
    val item = data.item
    // The theme value goes through toULong into Compose's Color, which reads it as packed colour
    // bits, so it must already be in that form.
    val background = if (data.isMatch) ThemeColors.colorShade4 else ThemeColors.colorTransparent
    Row(
        modifier = Modifier.fillMaxWidth().background(Color(background.toULong())).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column all the width the image cell leaves, so long names wrap
        // within their line limits instead of pushing the image out.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.commodityName, fontSize = 14.sp, color = ColorTokens.ink, maxLines = 2)
            Text(text = item.commodityMakerName, fontSize = 12.sp, color = ColorTokens.gray400, maxLines = 1)
            // The score is copied to a local so the null check smart-casts it; an item flagged
            // unreviewed shows the rate link even when a score exists.
            val score = item.myReviewScore
            if (item.isUnreviewed || score == null) {
                Text(
                    text = stringResource(R.string.past_purchase_rate),
                    color = ColorTokens.orange,
                    modifier = Modifier.clickable { onClickNotScoredItem(item) }.padding(vertical = 8.dp),
                )
            } else {
                PrideMexReviewHearts(
                    modifier = Modifier.clickable { onClickScoredItem(item.id, item.commodityId) }.padding(vertical = 8.dp),
                    rating = score,
                )
            }
            // The others' review line appears only for a positive count, which also fills the
            // string's placeholder.
            if (item.numberOfReviewScores > 0) {
                Text(
                    text = stringResource(R.string.past_purchase_reviews_by_others, item.numberOfReviewScores),
                    fontSize = 12.sp,
                    color = ColorTokens.orange,
                    modifier = Modifier.clickable { onClickFilledReviewListItem(item.id, item.commodityId) },
                )
            }
        }
        // The photo and its placeholder text share this tappable modifier, so either one passes
        // the whole item to onClickReviewImage.
        val imageModifier = Modifier.size(56.dp).clickable { onClickReviewImage(item) }
        val reviewImage = item.myReviewImage
        if (reviewImage != null) {
            AsyncImage(model = reviewImage.url, contentDescription = null, modifier = imageModifier)
        } else {
            Text(text = stringResource(R.string.past_purchase_add_photo), fontSize = 12.sp, modifier = imageModifier)
        }
    }
}
