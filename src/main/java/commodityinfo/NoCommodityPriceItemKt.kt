/*
 * Renders a full-width white panel with one centred 14sp message in the ink colour, taken from the
 * noCommodityPriceMessage string resource.
 */
package commodityinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import resources.StringRes2

@Composable
internal fun NoCommodityPriceItem() {
  Box(modifier = Modifier.fillMaxWidth().background(ColorTokens.white), contentAlignment =
      Alignment.Center) {
    // The Box sets no height, so the 40dp vertical padding sets the panel's height, and the 16dp
    // side padding keeps wrapped text off the edges.
    Text(text = stringResource(id = StringRes2.noCommodityPriceMessage), modifier = Modifier.padding(horizontal = 16.dp,
        vertical = 40.dp), color = ColorTokens.ink, fontSize = 14.sp)
  }
}
