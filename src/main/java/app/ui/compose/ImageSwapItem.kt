/*
 * Crossfades between two images stacked in one box, showing the first when showTrueImage is true
 * and the second otherwise. The resource overload resolves both drawables to painters and
 * delegates to the painter overload, which animates two complementary alphas.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Composable
fun ImageSwapItem(modifier: Modifier = Modifier,
                  showTrueImage: Boolean,
                  @DrawableRes trueImageRes: Int,
                  @DrawableRes falseImageRes: Int) {
    ImageSwapItem(
        modifier = modifier,
        showTrueImage = showTrueImage,
        trueImage = painterResource(trueImageRes),
        falseImage = painterResource(falseImageRes)
    )
}

@Composable
fun ImageSwapItem(modifier: Modifier = Modifier,
                  showTrueImage: Boolean,
                  trueImage : Painter,
                  falseImage: Painter) {
    // Linear 100 ms fade; 50 ms into a switch both images sit at 0.5 alpha. On first composition
    // the value starts at its target, so nothing animates.
    val firstIconAlpha by animateFloatAsState(
        targetValue = if (showTrueImage) 1f else 0f,
        animationSpec = tween(durationMillis = 100, delayMillis = 0, easing = LinearEasing), label = "firstIconAlpha"
    )

    // Mirrors the first alpha, so the two targets always sum to 1.
    val secondIconAlpha by animateFloatAsState(
        targetValue = if (showTrueImage) 0f else 1f,
        animationSpec = tween(durationMillis = 100, delayMillis = 0, easing = LinearEasing), label = "secondIconAlpha"
    )

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = trueImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alpha = firstIconAlpha,
        )
        // Drawn over the first image; both fill the box and carry no content description.
        Image(
            painter = falseImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alpha = secondIconAlpha,
        )
    }
}
