/*
 * Renders one date header row of the coin history list: the date drawn by YmdLabel at 16sp on a
 * white background, padded 16dp at the start, top and end and 12dp at the bottom.
 */
package app.coinhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import app.ui.compose.YmdLabel
import jp.cyrinix.code.model.YMD

internal class DateHeaderItem(
    private val date: YMD
) {
    @Composable
    fun renderDate(scope: LazyItemScope) = with(scope) {
        YmdLabel(
            modifier = Modifier
                .background(color = ColorTokens.white)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
            ymd = date,
            fontSize = 16.sp
        )
    }
}
