/*
 * Draws a full-screen scrim with the coin amount in a white rounded card. For Animate, the card's
 * scale starts at 0 and grows to 1 over 400 ms, holds one more second, then onEnd is called. Lock
 * shows the card at full scale with no timer.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens
import kotlinx.coroutines.delay

/**
 * The coin popup over a screen: Dismiss draws nothing, Lock shows the amount and waits, Animate
 * pops the amount in and calls onEnd once the animation has run.
 */
@Composable
fun CodeCoinPopup(state: CoinEvent, onEnd: () -> Unit) {
    val coin = when (state) {
        // Returning from the composable here emits nothing at all for Dismiss.
        CoinEvent.Dismiss -> return
        is CoinEvent.Lock -> state.coin
        is CoinEvent.Animate -> state.coin
    }
    // remember fixes the start value at first composition. For example, a Lock followed by Animate
    // keeps scale at 1, so only the one-second wait runs before onEnd.
    val scale = remember { Animatable(if (state is CoinEvent.Animate) 0f else 1f) }
    if (state is CoinEvent.Animate) {
        // The effect is keyed on state, so a new Animate value restarts it, while recompositions
        // with an equal state do not.
        LaunchedEffect(state) {
            scale.animateTo(1f, tween(durationMillis = 400))
            delay(1000)
            onEnd()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = false, onClick = {})
            .background(ColorTokens.scrim),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .scale(scale.value)
                .background(ColorTokens.white, RoundedCornerShape(16.dp))
                .padding(horizontal = 32.dp, vertical = 24.dp)
        ) {
            CoinText(coin = coin, showPrefix = true)
        }
    }
}
