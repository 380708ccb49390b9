/*
 * Shows a full-screen simulated ad that slides up from the bottom, plays a Lottie animation once
 * and offers a close button in the top-right corner. The caller drives it through visible and
 * closeEnabled, and hears back through two callbacks: onAnimationEnd when playback reaches its
 * last frame, and onCloseClick when the button is tapped. Both the opacity and the enabled state
 * of the close button follow closeEnabled, with the opacity fading over 250 ms.
 */
package app.tutorial

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.R
import app.theme.CloseButtonBackgroundColor
import app.theme.FakeAdBackgroundColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Renders nothing while visible is false, apart from the slide-out transition that runs when it
 * turns false.
 */
@Composable
fun FakeAdItem(
    visible: Boolean,
    closeEnabled: Boolean,
    onAnimationEnd: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Close button opacity, which animates from 0 to 1 (or back) over 250 ms whenever closeEnabled
    // flips.
    val progress = animateFloatAsState(
        if (closeEnabled) 1f else 0f,
        tween(250)
    )

    // Passing the full height as the slide offset makes the ad enter from just below the screen
    // and leave the same way.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically { it },
        exit = slideOutVertically { it },
    ) {
        // The clickable modifier has an empty handler and no ripple, so taps on the ad are
        // consumed and never reach content beneath it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(FakeAdBackgroundColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
        ) {
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.fake_ad_animation)
            )
            // Plays the composition a single time, so progress climbs from 0 to 1 and then stays
            // at 1.
            val animationProgress by animateLottieCompositionAsState(composition)
            // Wrapping the check in derivedStateOf means readers recompose only when the finished
            // flag flips, not on every animation frame.
            val isAnimationFinished by remember {
                derivedStateOf {
                    animationProgress == 1f
                }
            }
            // Notifies once the animation has played to its end
            LaunchedEffect(isAnimationFinished) {
                // The effect also runs on first composition, while the flag is still false, so
                // this check stops the callback from firing at the start.
                if (isAnimationFinished) {
                    onAnimationEnd()
                }
            }
            LottieAnimation(
                composition = composition,
                progress = { animationProgress },
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                clipToCompositionBounds = true,
            )
            // Enabled changes at once, while opacity lags by the fade, so the button becomes
            // tappable before it is fully visible.
            IconButton(
                onCloseClick,
                enabled = closeEnabled,
                modifier = Modifier
                    .alpha(progress.value)
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.TopEnd)
                    .size(39.dp)
                    .background(CloseButtonBackgroundColor, CircleShape)
                    .clip(CircleShape)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = androidx.compose.ui.res.stringResource(R.string.common_close)
                )
            }
        }
    }
}
