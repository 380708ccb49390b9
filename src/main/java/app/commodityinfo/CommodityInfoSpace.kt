/*
 * Draws a full-width section break: a Column stacks a thin gray200 divider line directly above a 4
 * dp strip filled with the palette background colour.
 */
package app.commodityinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens

@Composable
fun CommodityInfoSpace() {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Divider(
            color = ColorTokens.gray200,
        )
        Spacer(
            modifier = Modifier
                .background(ColorPalette.background)
                .fillMaxWidth()
                .height(4.dp),
        )
    }
}
