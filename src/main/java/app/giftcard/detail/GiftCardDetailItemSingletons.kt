package app.giftcard.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.D
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.f
import app.resourceids.StringIds
import jp.cyrinix.code.model.YMD
import app.theme.compose.ColorTokens

/**
 * Each composable lambda is held in a val, so callers reuse one instance instead of building a new
 * lambda on each call.
 */
object GiftCardDetailItemSingletons {
    val buttonRowContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(StringIds.detailItemButtonLabel),
            modifier = Modifier
                .D(),
            color = ColorTokens.white,
            fontSize = 12.f,
            fontWeight = FontWeight.a,
        )
    }
    val itemContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.h,
            horizontalAlignment = Alignment.k,
        ) {
            // Fixed sample arguments that are not bound to any live data, so this item always
            // renders the same content.
            giftCardDetailItem(
                title = 1,
                barcodeData = "1234-123456-12345",
                createdAt = 1000,
                effectiveDate = YMD(2023, 8, 16),
            )
        }
    }
}
