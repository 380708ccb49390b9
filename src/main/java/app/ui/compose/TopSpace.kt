package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws a 16dp spacer at the top of the screen (the Kotlin form of TopSpaceKt.java).
 */
@Composable
fun TopSpace() {
    Box(Modifier.height(16.dp).fillMaxWidth())
}
