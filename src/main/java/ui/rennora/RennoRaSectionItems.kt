package ui.rennora

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

/** The gap band above each section of the coin hub. */
@Composable
fun RennoRaCurrentCoinSpaceItemBridge() {
    Spacer(modifier = Modifier.fillMaxWidth().height(8.dp).background(ColorTokens.gray100))
}

/** A section title of the coin hub ("use coins", "get coins"). */
@Composable
fun RennoRaTitleItemBridge(@StringRes title: Int) {
    Text(
        text = stringResource(title),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = ColorTokens.ink,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** A subtitle within a section of the coin hub. */
@Composable
fun RennoRaSubTitleItem(@StringRes subTitle: Int) {
    Text(
        text = stringResource(subTitle),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        color = ColorTokens.gray400,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
    )
}
