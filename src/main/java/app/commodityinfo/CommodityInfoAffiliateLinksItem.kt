/*
 * Renders one row of an affiliate-link list as a 48dp white button with an orange 8dp rounded
 * border. Its single-line label is built from a format string that combines the shopping service's
 * name with either a commodity-name label or an item label. The state supplies the link data and
 * three flags. isFirstItem and isLastItem add 24dp margins at the ends of the list, and
 * isCommodityName picks the label and protects it from shrinking. Tapping the button passes the
 * link data back through onClick.
 */
package app.commodityinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.StringRes2
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.AffiliateType

@Composable
internal fun CommodityInfoAffiliateLinkItem(
    modifier: Modifier = Modifier,
    state: CommodityInfoAffiliateLinkItemState,
    onClick: (AffiliateLink) -> Unit,
) {
    // The when is used as an expression with no else branch, so it must cover every AffiliateType
    // constant; adding a constant stops compilation until a name resource is mapped here.
    val serviceNameRes =
        when (state.data.type) {
            AffiliateType.YAHOO_SHOPPING -> StringRes2.yahooShoppingName
            AffiliateType.RAKUTEN -> StringRes2.rakutenName
            AffiliateType.AMAZON -> StringRes2.amazonName
        }

    val serviceName = stringResource(serviceNameRes)
    val linkName = stringResource(if (state.isCommodityName) StringRes2.commodityNameLabel else StringRes2.itemLabel)
    // The service name fills the first placeholder of the format and the link label fills the
    // second.
    val fostString = stringResource(StringRes2.affiliateLinkFormat, serviceName, linkName)

    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        // The first item gets a 24dp top gap and every other item 12dp, so consecutive rows sit
        // 12dp apart.
        Spacer(Modifier.height(if (state.isFirstItem) 24.dp else 12.dp))
        // BoxWithConstraints exposes the button's own maximum width, which is the width after the
        // 16dp side padding, for the font-size check below. Clip comes before clickable so the
        // press ripple stays inside the rounded corners.
        BoxWithConstraints(
            modifier =
                Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .background(
                        color = ColorTokens.white,
                        shape = RoundedCornerShape(8.dp),
                    ).border(
                        width = 2.dp,
                        color = ColorTokens.orange,
                        shape = RoundedCornerShape(8.dp),
                    ).clip(RoundedCornerShape(8.dp))
                    .clickable { onClick(state.data) },
            contentAlignment = Alignment.Center,
        ) {
            val density = LocalDensity.current

            // The constraints are in pixels, so 360dp is converted first. For example, at density
            // 3.0 the limit is 1080px, and a 1000px width with fontScale 1.3 counts as a big-font
            // device.
            val isBigFontSizeDevice =
                constraints.maxWidth < with(density) { 360.dp.toPx() } && density.fontScale > 1.0f
            // Only the item label shrinks to 12sp. The commodity-name label keeps 14sp even on
            // big-font devices.
            val fontSize =
                if (isBigFontSizeDevice && !state.isCommodityName) {
                    12.sp
                } else {
                    14.sp
                }

            // The text is limited to one line, so a long label at a large font scale is cut rather
            // than wrapped.
            Text(
                modifier = Modifier.padding(horizontal = 2.dp).wrapContentSize(),
                text = fostString,
                color = ColorTokens.orange,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        // Only the last item adds a 24dp bottom margin below the button.
        if (state.isLastItem) {
            Spacer(Modifier.height(24.dp))
        }
    }
}
