/*
 * Draws one price-list row from a ShopPriceDatePriceItemState: a date-and-hour label on the left
 * and a bold yen price on the right, then an optional gray divider. It holds no state of its own,
 * so it redraws only from the state it is given.
 */
package app.shop.pricelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Composable
fun ShopPriceDatePriceItem(modifier: Modifier = Modifier, state: ShopPriceDatePriceItemState) {
    Column(
        modifier = modifier
            .background(color = ColorTokens.getWhite())
            .fillMaxWidth()
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A fresh Calendar in the default time zone is built on every recomposition, only to
            // read the weekday of state.date.
            val calendar = Calendar.getInstance().apply {
                time = state.date
            }
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            // Saturdays are blue, Sundays red, and all other days use the same ink colour as the
            // price.
            val textColor = when (dayOfWeek) {
                Calendar.SATURDAY -> ColorTokens.getBlue()
                Calendar.SUNDAY -> ColorTokens.getRed()
                else -> ColorTokens.getInk()
            }
            // With weights 2 and 1, the date takes two thirds of the row width. Locale.JAPAN fixes
            // the weekday name whatever the device locale, and the pattern shows the hour but no
            // minutes.
            Text(
                text = SimpleDateFormat("yyyy年M月d日(E) H時", Locale.JAPAN).format(state.date),
                modifier = Modifier
                    .wrapContentSize()
                    .weight(2f)
                    .padding(16.dp),
                color = textColor,
                fontSize = 14.sp
            )
            // Grouping follows the default locale, so 1234567 shows as ¥ 1,234,567 where commas
            // group digits. The price is centred vertically against the date text.
            Text(
                text = String.format("¥ %,d", state.price),
                modifier = Modifier
                    .wrapContentSize()
                    .weight(1f)
                    .align(alignment = Alignment.CenterVertically)
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                color = ColorTokens.getInk(),
                fontSize = 16.sp,
                textAlign = TextAlign.End,
                fontWeight = FontWeight.Bold
            )
        }
        // When shown, the divider spans the full width if shouldExpandDivider is true, otherwise
        // it is inset 16 dp on each side.
        if (state.showDivider) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(
                        horizontal = if (state.shouldExpandDivider) 0.dp else 16.dp
                    ),
                color = ColorTokens.getGray200(),
                startIndent = 0.dp,
                thickness = 1.dp
            )
        }
    }
}
