/*
 * Draws the shop price list's attention notes as a full-screen dim layer with a title and body in
 * white at the centre, and a close slot in the top-right corner that calls onDismissClick.
 */
package app.shop.pricelist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens
import jp.cyrinix.code.R

/**
 * The shop price list's notes shown over the list, with a close icon that calls
 * onDismissClick.
 */
@Composable
fun ShopPriceAttentionItem(onDismissClick: () -> Unit) {
    // The ink80 background fills the whole overlay, dimming the list behind it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.ink80),
    ) {
        Column(modifier = Modifier.align(Alignment.Center).padding(24.dp)) {
            Text(stringResource(R.string.purchase_shop_price_attention_title), color = ColorTokens.white)
            Text(stringResource(R.string.shop_price_attention_body), color = ColorTokens.white)
        }
        // The close box is drawn after the text, so it sits above it. Padding comes before
        // clickable, so the 16dp margin is not part of the tap area.
        Box(modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).clickable(onClick = onDismissClick)) {
            ShopPriceAttentionComposables.closeIconSlot()
        }
    }
}
