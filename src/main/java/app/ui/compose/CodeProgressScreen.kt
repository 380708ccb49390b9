/*
 * Draws a full-screen overlay with a centered circular spinner. When a message is given, it sits
 * above the spinner. The background defaults to the scrim color, and the message is always drawn
 * in onScrim.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

/**
 * コードプログレス画面を表すComposable関数です。
 *
 * @param backgroundColor 背景色を指定します。デフォルトは ColorTokens.scrim です。
 */
@Composable
internal fun CodeProgressScreen(
    text: String = "",
    backgroundColor: Color = ColorTokens.scrim,
) {
    // The content is centered on both axes, while the background fills the whole screen behind it.
    Column(
        modifier = Modifier
            .clickable(enabled = false, onClick = {}) // タッチを無効化
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With the default empty text, only the spinner is shown and no spacer is added.
        if (text.isNotEmpty()) {
            // The text color is fixed to onScrim at 14 sp. A custom backgroundColor does not
            // change it.
            Text(
                text,
                style = TextStyle(
                    color = ColorTokens.onScrim,
                    fontSize = 14.sp,
                )
            )
            // This 8 dp gap separates the message from the spinner and exists only when a message
            // is shown.
            Spacer(modifier = Modifier.height(8.dp))
        }
        // プログレスインジケーターを表示
        CircularProgressIndicator()
    }
}
