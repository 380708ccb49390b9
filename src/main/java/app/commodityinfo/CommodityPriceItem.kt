/*
 * Renders one clickable price row: the shop name above a formatted date and hour on the left, the
 * bold price on the right, and an optional divider below. The caller chooses through showDivider
 * and isFirst whether the divider appears and whether it is inset, and taps anywhere on the row go
 * to onClick.
 */
package app.commodityinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.R
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import java.util.Calendar

@Composable
fun CommodityInfoCommodityPriceItem(
    commodityPrice: CommodityPrice,
    isFirst: Boolean,
    showDivider: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(ColorTokens.white),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives this text column all the width the price leaves, which pushes the
            // price to the right edge.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = commodityPrice.shopName,
                    color = ColorTokens.ink,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.height(8.dp))
                // Calendar.getInstance uses the device's default time zone, so the date and hour
                // follow device settings. MONTH is zero-based, hence the +1: a March date gives
                // MONTH 2 and is shown as 3.
                val calendar = Calendar.getInstance()
                calendar.time = commodityPrice.date
                Text(
                    text = stringResource(
                        R.string.commodityinfo_price_date,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                    ),
                    color = ColorTokens.gray400,
                    fontSize = 12.sp,
                )
            }
            Spacer(Modifier.width(8.dp))
            // %,d adds the default locale's grouping separators, so a price of 1280 shows as ¥
            // 1,280 under comma-grouping locales.
            Text(
                text = "¥ %,d".format(commodityPrice.price),
                color = ColorTokens.ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        if (showDivider) {
            // When isFirst is set the divider spans the full width. Otherwise it is inset 16 dp on
            // each side, matching the row padding.
            Divider(
                modifier = Modifier.padding(horizontal = if (isFirst) 0.dp else 16.dp),
                color = ColorTokens.gray200,
            )
        }
    }
}
