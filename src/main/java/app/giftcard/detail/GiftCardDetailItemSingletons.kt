/*
 * Keeps two fixed composable lambdas in one object, so every caller reuses the same instances
 * instead of building new ones on each recomposition. One draws the copy label for a row, and the
 * other lays out a single item built from literal values.
 */
package app.giftcard.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resourceids.StringIds
import jp.cyrinix.code.model.YMD
import app.theme.compose.ColorTokens

object GiftCardDetailItemSingletons {
    /**
     * Holds only the text, so the row that invokes it supplies any background, click handling and
     * arrangement.
     */
    val buttonRowContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(StringIds.copyLabel),
            modifier = Modifier
                .wrapContentSize(),
            color = ColorTokens.white,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    val itemContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every field is a literal, so each use of itemContent shows the same code, amount and
            // date.
            IxvoTraItem(
                number = 1,
                giftCode = "1234-123456-12345",
                amount = 1000,
                expirationDate = YMD(2023, 8, 16),
            )
        }
    }
}
