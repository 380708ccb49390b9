/*
 * Renders a white, full-width row in which a bold 16sp string-resource title sits before a gray
 * 14sp text built from the count argument.
 */
package app.commodityinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import common.StringRes2

// Header row of the user reviews list: title followed by the review count
@Composable
internal fun CommodityInfoUserReviewsHeaderItem(
    modifier: Modifier = Modifier,
    count: Int,
) {
    // The caller's modifier is applied first, so the white background is laid down before the
    // padding and fills the padded area; bottom padding is zero, so only the top gets the larger
    // 24dp inset.
    Row(
        modifier = modifier
            .background(color = ColorTokens.white)
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 0.dp,
            )
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // alignByBaseline on both children lines up the 16sp title and the 14sp count on one text
        // baseline, which centering alone would not do with two different font sizes.
        Text(
            text = stringResource(
                id = StringRes2.userReviewsHeader,
            ),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .alignByBaseline(),
            color = AppTextColors.primary(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )

        // count is passed as a format argument to the string resource, and since the row sets no
        // spacing, any gap after the title has to come from that resource text.
        Text(
            text = stringResource(
                StringRes2.userReviewsCount,
                count,
            ),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .alignByBaseline(),
            color = ColorTokens.gray400,
            fontSize = 14.sp,
        )
    }
}
