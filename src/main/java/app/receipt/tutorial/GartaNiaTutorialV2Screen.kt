/*
 * Plays a receipt zoom-in Lottie animation inside a white frame, fades in two hint images once it
 * finishes, and then lets the long-receipt-mode button start a white flash whose end is reported
 * to the caller. GartaNiaTutorialV2Screen connects the view model's state and effects through
 * StateBundle, but the visible content runs on its own local state. That content holds two flags,
 * showText and flash, and they can only advance in order: zoom end sets showText, a button press
 * with showText true sets flash, and the flash completing calls onFlashAnimationEnd.
 */
package app.receipt.tutorial

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import tutorialmodel.GartaNiaTutorialViewModel as ReceiptCaptureTutorialViewModel
import app.resources2.R
import app.theme.compose.ColorTokens
import app.ui.compose.GartaNiaBottomButtonSection
import app.movement.StateBundle
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun GartaNiaTutorialV2Screen(
    viewModel: ReceiptCaptureTutorialViewModel,
    onFlashAnimationEnd: () -> Unit
) {
    // observeAsState takes viewModel.currentState as its initial value, so state has a value
    // before the LiveData first emits.
    val state by viewModel
        .state
        .observeAsState(viewModel.currentState)

    // Each event passed to this lambda is forwarded to the view model through send.
    StateBundle(state, viewModel.effect) { intent: tutorialmodel.GartaNiaTutorialEvent ->
        viewModel.send(intent)
    }

    // Only the callback is passed down, so nothing drawn by the content depends on the observed
    // state.
    GartaNiaTutorialV2Content(onFlashAnimationEnd)
}

@Composable
private fun ReceiptFrame(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    // Modifier order matters here: 24dp of space sits outside the 3dp border, and a further 3dp of
    // inner padding keeps the content from drawing over the border line.
    Box(
        modifier
            .fillMaxSize()
            .padding(24.dp)
            .border(
                width = 3.dp,
                color = ColorTokens.white,
            )
            .padding(3.dp)
    ) {
        content()
    }
}

@Composable
internal fun TutorialBadge(modifier: Modifier = Modifier) {
    // The minimum width and height are applied before the background, so the pill is at least
    // 70x30dp. wrapContentWidth lets the text keep its natural width and centers it within that
    // minimum.
    Text(
        text = stringResource(id = app.resources2.R.string.text_body),
        modifier = modifier
            .widthIn(min = 70.dp)
            .heightIn(min = 30.dp)
            .background(redColor, shape = CircleShape)
            .padding(horizontal = 8.dp)
            .wrapContentWidth(),
        color = ColorTokens.white,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun ZoomInReceiptAnimation(onAnimationEnd: () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        // The composition loads asynchronously, and its value is null until loading completes.
        val imageState3 = rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(app.resources2.R.raw.style_dialog)
        )
        // With the library's default of one iteration, progress runs from 0 to 1 and then stays at
        // 1.
        val zoomProgress by animateLottieCompositionAsState(imageState3.value)
        // derivedStateOf changes only when completion flips, not on every animation frame, so the
        // effect below is not re-triggered each frame.
        val isZoomComplete by remember {
            derivedStateOf { zoomProgress == 1f }
        }
        // The effect runs again only when completion changes. The initial false run does nothing,
        // so the callback fires once, when progress reaches 1.
        LaunchedEffect(isZoomComplete) {
            if (isZoomComplete) {
                onAnimationEnd()
            }
        }
        LottieAnimation(
            composition = imageState3.value,
            progress = { zoomProgress },
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun AnimatedTextAndDownArrow(modifier: Modifier = Modifier, visible: Boolean) {
    // 27dp is used both as the first image's size and as the distance it starts below its resting
    // place. The 70dp second image bounces by 30% of its size, which is 21dp.
    val textVerticalOffset = 27.dp
    val downArrowVerticalOffset = 70.dp
    val density = LocalDensity.current
    val infiniteTransition = rememberInfiniteTransition(label = "infinite")

    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 600),
        label = "textAndDownArrowAlpha"
    )

    // When hidden, the first image sits 27dp lower. Showing it slides it up to 0 over the same
    // 600ms as the alpha fade.
    val verticalOffset by animateFloatAsState(
        targetValue = if (!visible) with(density) { textVerticalOffset.toPx() } else 0f,
        animationSpec = tween(durationMillis = 600),
        label = "textYOffset"
    )

    // Moves between 0 and -21dp (upward) every 600ms and back again. It keeps running while the
    // column is invisible.
    val translationY by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -with(density) { downArrowVerticalOffset.toPx() } * 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600),
            repeatMode = RepeatMode.Reverse
        ),
        label = "downArrowYOffset"
    )

    Column(
        modifier = modifier.alpha(alpha),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = app.resources2.R.drawable.icon_close),
            contentDescription = null,
            modifier = Modifier
                .size(textVerticalOffset)
                .offset { IntOffset(0, verticalOffset.toInt()) }
        )
        Spacer(modifier = Modifier.size(32.dp))
        Image(
            painter = painterResource(id = app.resources2.R.drawable.icon_back),
            contentDescription = null,
            modifier = modifier
                .size(downArrowVerticalOffset)
                .offset { IntOffset(0, translationY.toInt()) }
        )
    }
}

@Composable
private fun FlashFrame(
    modifier: Modifier,
    flash: Boolean,
    onFlashEnd: () -> Unit
) {
    // The running effect always calls the latest callback, even if the parent passes a new lambda
    // mid-flash, and the effect does not restart.
    val updatedOnFlashEnd by rememberUpdatedState(newValue = onFlashEnd)
    val flashAlpha = remember { Animatable(0f) }

    // flash only ever changes from false to true, so this effect plays the flash at most once.
    LaunchedEffect(flash) {
        if (flash) {
            // The animation starts and ends at 0, but the keyframes drive alpha to 1 at 200ms and
            // back to 0 at 400ms. The callback runs only after the animation finishes; if this
            // composable leaves composition first, the coroutine is cancelled and the callback is
            // never called.
            flashAlpha.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    durationMillis = 400
                    0f at 0
                    1f at 200
                    0f at 400
                }
            )
            updatedOnFlashEnd()
        }
    }

    // At alpha 0 this full-size white box is present but invisible.
    Box(
        modifier
            .fillMaxSize()
            .alpha(flashAlpha.value)
            .background(ColorTokens.white)
    )
}

@Composable
fun GartaNiaTutorialV2Content(
    onFlashAnimationEnd: () -> Unit
) {
    val showText = remember { mutableStateOf(false) }
    val flash = remember { mutableStateOf(false) }

    // Back presses are consumed and ignored on this screen.
    BackHandler(onBack = {})

    Scaffold(
        topBar = { TutorialBadge() }
    ) { paddingValues ->
        Box(
            Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(brownColor)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the frame all the height left over after the bottom button
                // section.
                Box(modifier = Modifier.weight(1f)) {
                    ReceiptFrame {
                        ZoomInReceiptAnimation {
                            showText.value = true
                        }
                    }
                    // Drawn after the frame in the same Box, so the images appear on top of the
                    // frame, aligned to the bottom center.
                    AnimatedTextAndDownArrow(
                        modifier = Modifier
                            .align(Alignment.BottomCenter),
                        visible = showText.value
                    )
                }


                // Only the long-receipt-mode button has an effect here. The other handlers do
                // nothing, and the flashlight is fixed to off.
                GartaNiaBottomButtonSection(
                    onFlashlightButtonClick = {},
                    isFlashlightOn = false,
                    onLongReceiptModeButtonClick = {
                        if (showText.value) {
                            flash.value = true
                        }
                    },
                    onGartaNiaButtonClick = {},
                    isLongReceiptMode = false
                )
            }
            // Declared after the Column, so the flash draws over the frame, the hint images and
            // the buttons.
            FlashFrame(
                modifier = Modifier.fillMaxSize(),
                flash = flash.value,
                onFlashEnd = onFlashAnimationEnd
            )
        }
    }
}

/**
 * Opaque colors built from float RGB components in the 0 to 1 range. They serve as the badge
 * background and the screen background.
 */
private val redColor = Color(0.875f, 0.059f, 0.180f, 1.0f)
private val brownColor = Color(0.584f, 0.463f, 0.322f, 1.0f)
