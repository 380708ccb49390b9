/*
 * Draws a full-width, 48dp white row with a centered, bold orange "show more" label. Tapping
 * anywhere on the row calls onClick.
 */
package app.commodityinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.StringRes2
import app.theme.compose.ColorTokens

@Composable
fun CommodityInfoShowMoreItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its settings wrap outside the background and size.
    // Clickable is applied last so the touch area covers the whole 48dp row.
    Box(
        modifier =
            modifier
                .background(ColorTokens.white)
                .fillMaxWidth()
                .height(48.dp)
                .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier.wrapContentSize(),
            text = stringResource(StringRes2.showMoreLabel),
            color = ColorTokens.orange,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
