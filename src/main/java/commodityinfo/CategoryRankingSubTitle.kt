/*
 * Draws a full-width white bar holding one line of text, the category-ranking subtitle string
 * formatted with the given category name.
 */
package commodityinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringRes
import app.theme.compose.ColorTokens

@Composable
fun CategoryRankingSubTitle(categoryName: String) {
    // The box fills the parent width and wraps its height, so the white background spans the whole
    // row behind the padded text.
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().background(ColorTokens.white)) {
        Text(
            text = stringResource(StringRes.categoryRankingSubTitle, categoryName),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        )
    }
}
