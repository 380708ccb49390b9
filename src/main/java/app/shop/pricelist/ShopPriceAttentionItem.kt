package app.shop.pricelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens
import jp.cyrinix.code.R

/** The notes on the shop prices, over the whole screen; its close button calls [onDismissClick]. */
@Composable
fun ShopPriceAttentionItem(onDismissClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.white).padding(16.dp)) {
        IconButton(onClick = onDismissClick) {
            Icon(Icons.Filled.Close, stringResource(R.string.p07c_close))
        }
        Text(stringResource(R.string.p07j_shop_price_attention_title), fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.p07j_shop_price_attention_text), modifier = Modifier.padding(top = 8.dp))
    }
}
