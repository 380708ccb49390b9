/*
 * Draws a centered 16sp gray text from StringIds.stringLowerX across the full width. The 90dp
 * vertical padding keeps clear space above and below it.
 */
package app.ui.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resourceids.StringIds
import app.theme.compose.ColorTokens

/** The Kotlin form of ui/assethistory/AssetHistoryEmptyList.java: the text an empty history shows. */
@Composable
fun EmptyListText() {
    // Padding comes before fillMaxWidth, so the text fills the width that remains inside the 16dp
    // horizontal insets.
    Text(
        text = stringResource(StringIds.stringLowerX),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 90.dp).fillMaxWidth(),
        color = ColorTokens.gray400,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}
