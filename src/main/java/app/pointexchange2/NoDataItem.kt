/*
 * Shows a fixed-height placeholder row with a centered "no data" message, for use where a list or
 * section has nothing to show.
 */
package app.pointexchange2

import res.StringIds
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

@Composable
fun NoDataItem(modifier: Modifier = Modifier) {
    // The caller's modifier is chained after the built-in full width and 126dp height, so extra
    // padding or background can be added, but a size modifier passed in cannot replace the 126dp
    // height because the earlier constraint is applied first.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(126.dp)
            .then(modifier),
        contentAlignment = Alignment.Center,
        content = {
            Text(
                text = stringResource(id =
                        StringIds.noData
                ),
                modifier = Modifier.wrapContentSize(),
                color = ColorTokens.ink,
                fontSize = 14.sp
            )
        }
    )
}
