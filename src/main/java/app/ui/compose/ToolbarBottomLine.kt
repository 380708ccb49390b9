package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens

/**
 * Draws the toolbar's bottom separator line (the Kotlin form of ToolbarBottomLineKt.java).
 */
@Composable
fun ToolbarBottomLine() {
    Box(Modifier.fillMaxWidth().height(1.dp).background(ColorTokens.getLightGray()))
}
