/*
 * Shows a single date as centred gray text. The YMD is converted to a local date and formatted by
 * DateUtil.formatJapaneseDateLong, and the result is placed in a full-width box.
 */
package app.ui.compose

import analytics.DateUtil
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.YMD

@Composable
fun YmdLabel(
    modifier: Modifier,
    ymd: YMD,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    // fillMaxWidth comes before the caller's modifier, so the box spans the full available width
    // even if the caller sets a narrower width. Caller padding then applies inside that width.
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // With the default Unspecified fontSize, Text falls back to the ambient text style size.
        // TextAlign.Center keeps wrapped lines centred, not just the block.
        Text(
            modifier = Modifier.wrapContentSize(),
            text = DateUtil.formatJapaneseDateLong(ymd.toLocalDate()),
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            color = ColorTokens.gray600,
            fontWeight = FontWeight.Normal,
        )
    }
}
