/*
 * Draws a rounded gauge of ten shard icons that, once a game is cleared, steps the shard count
 * toward a new value and plays a coin reward overlay each time the count reaches ten.
 * NorroVikGauge holds the animated count and the flags for the phases; it passes them to
 * NorroVikCountDisplay and TamaruPointRewardAnimation, which are stacked in one Box. The display
 * reports its measured height, and that height becomes the minimum height of both the Box and the
 * reward row, so the two layers line up while they swap. The clear sequence runs as one coroutine
 * of timed delays, and its flag changes drive colour and visibility transitions.
 */
package jp.cyrinix.code.view.movement

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import app.res3.DrawableIds
import app.res3.StringIds
import app.theme.compose.ColorTokens
import app.zenvirio.ui.ThemeSecondaryColors

/**
 * Shows a centred row with a spinning coin and a reward line, which slides up and fades in over
 * 400 ms and slides up and out over 200 ms.
 */
@Composable
fun TamaruPointRewardAnimation(modifier: Modifier, show: Boolean) {
    // When shown, the coin turns from 180 to 0 degrees about its vertical axis over 400 ms; when
    // hidden it returns to 180 at once, so the next showing spins again.
    val rotation by animateFloatAsState(
        targetValue = if (show) 0f else 180f,
        animationSpec = tween(durationMillis = if (show) 400 else 0, easing = EaseOut), label = "coin_rotation"
    )

    // The row starts a quarter of its own height below its place, so a 40 px row rises 10 px as it
    // appears.
    val enterTransition = slideInVertically(
        animationSpec = tween(durationMillis = 400, easing = EaseOut),
        initialOffsetY = { it / 4 }
    ) + fadeIn(
        animationSpec = tween(durationMillis = 400)
    )

    // On exit it moves up by a quarter of its height, the opposite direction to the entry offset.
    val exitTransition = slideOutVertically(
        animationSpec = tween(durationMillis = 200, easing = EaseOut),
        targetOffsetY = { -it / 4 }
    ) + fadeOut(
        animationSpec = tween(durationMillis = 200)
    )

    AnimatedVisibility(
        visible = show,
        enter = enterTransition,
        exit = exitTransition
    ) {
        Row(
            modifier = modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(DrawableIds.codeCoin),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .graphicsLayer {
                        // The rotation is applied only while visible, so the coin is drawn flat
                        // while the exit transition plays.
                        rotationY = if (show) rotation else 0f
                    }
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Set only from onTextLayout and never cleared, so after one overflow the text stays
            // in its shortened form for as long as this content remains in composition.
            var isPlus by remember {
                mutableStateOf(false)
            }

            // A layout that overflows sets isPlus, which recomposes the text without the prefix
            // and measures it again.
            Text(
                text = buildAnnotatedString {
                    // The leading part is dropped once the text no longer fits on one line
                    if (isPlus.not()) {
                        append(stringResource(StringIds.rewardPrefix))
                    }

                    withStyle(SpanStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)) {
                        append(stringResource(StringIds.rewardAmount))
                    }

                    append(stringResource(StringIds.rewardSuffix))
                },
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                onTextLayout = {
                    if (it.hasVisualOverflow)
                        isPlus = true
                }
            )
        }
    }
}

/**
 * Shows the shard count as text and as a row of filled and empty icons, followed by a trailing
 * icon pushed to the end by a weighted spacer.
 */
@Composable
fun NorroVikCountDisplay(
    modifier: Modifier,
    show: Boolean,
    count: Float
) {
    AnimatedVisibility(
        visible = show,
        enter = fadeIn(animationSpec = tween(durationMillis = 200)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200))
    ) {
        // Becomes true the first time the spacer is measured narrower than 2 px, and nothing
        // resets it.
        var endPadding by remember { mutableStateOf(false) }

        // The only difference is the end padding, 6 dp instead of 16 dp, which gives the weighted
        // spacer 10 dp more room.
        val padding = if (endPadding) PaddingValues(start = 16.dp, top = 8.dp, end = 6.dp, bottom = 8.dp)
        else PaddingValues(horizontal = 16.dp, vertical = 8.dp)

        Row(
            modifier = modifier.padding(padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center
            ) {
                Row(
                    modifier = Modifier.padding(bottom = 4.dp),
                    verticalAlignment = Alignment.Bottom
                ) {

                    Text(
                        text = stringResource(StringIds.shardCountLabel),
                        color = Color.Black,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // The count is truncated, so an animated value of 4.7 shows as 4. It is grey
                    // only at exactly zero and orange otherwise.
                    Text(
                        text = count.toInt().toString(),
                        color = if (count == 0f) ColorTokens.gray600 else ColorTokens.orange,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // The divider and the total turn orange only when the count is exactly 10f.
                    // Mid-animation values such as 9.8 leave them grey.
                    Text(
                        text = stringResource(StringIds.shardCountDivider),
                        color = if (count == 10f) ColorTokens.orange else ColorTokens.gray600,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    Text(
                        text = stringResource(StringIds.shardCountTotal),
                        color = if (count == 10f) ColorTokens.orange else ColorTokens.gray600,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    Text(
                        text = stringResource(StringIds.shardCountUnit),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Row {

                    // One filled icon per whole shard. A count of 3.6 draws 3.
                    for (index in 0..<count.toInt()) {
                        Image(
                            painter = painterResource(DrawableIds.shardFilled),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }

                    // Fills the row up to ten icons, so a count of 3 adds 7 empty ones. A count
                    // above 10 makes this negative, and the loop then draws nothing.
                    val emptyCount = 10 - count.toInt()
                    for (index in 0..<emptyCount) {
                        Image(
                            painter = painterResource(DrawableIds.shardEmpty),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }

                }
            }

            // Shrinks the end padding when there is almost no room left for the spacer
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned {
                        // Measured after layout, so a narrow spacer changes the padding on the
                        // next frame.
                        if (it.size.width < 2) {
                            endPadding = true
                        }
                    }
            )

            Image(
                painter = painterResource(DrawableIds.trailingIcon),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )

        }
    }
}

/**
 * "he" is the starting shard count and "po" is the target; null counts as 0. When gameClear
 * becomes true, the sequence runs once and then calls onAnimationComplete.
 */
@Composable
fun NorroVikGauge(he: Int?, po: Int?, gameClear: Boolean, onAnimationComplete: () -> Unit) {
    val currentValue = he ?: 0
    val targetValue = po ?: 0

    // Created once with the first composition's value. Later changes to "he" reach it only through
    // the snap effect or the clear sequence.
    val shardCount = remember {
        Animatable(currentValue.toFloat())
    }

    // An orange border marks the clear sequence as running.
    var stepSet by remember {
        mutableStateOf(false)
    }

    // Turns the background solid orange while the reward overlay is up.
    var shardCountDisplay by remember {
        mutableStateOf(false)
    }
    // Controls whether the reward overlay is visible.
    var score by remember {
        mutableStateOf(false)
    }

    // The shard display fades out while the reward shows and returns afterwards.
    var showShard by remember {
        mutableStateOf(true)
    }

    val borderColor by animateColorAsState(
        targetValue = if (stepSet) ColorTokens.orange else Color.White,
        animationSpec = tween(durationMillis = 200, easing = EaseInOut), label = "borderColor"
    )

    val backgroundColor by animateColorAsState(
        targetValue = if (shardCountDisplay) ColorTokens.orange else Color.White.copy(alpha = 0.8f),
        animationSpec = tween(durationMillis = 200, easing = if (shardCountDisplay) LinearEasing else EaseOut), label = "backgroundColor"
    )

    // Starts at 0 dp and is updated from the count display's measured height, so the first frame
    // has no minimum height.
    var contentHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // The outer background is painted before the padding, so it fills the margin. Clipping comes
    // after the padding, so only the inner card gets rounded corners.
    Box(
        modifier = Modifier
            .background(Color(ThemeSecondaryColors.secondaryColor.toULong()))
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .heightIn(min = contentHeight)
            .background(backgroundColor)
            .border(width = 2.dp, color = borderColor, shape = RoundedCornerShape(16.dp))
    ) {
        // Reports its height in pixels, converted to dp, so the Box and the reward row keep the
        // display's height even when it fades out.
        NorroVikCountDisplay(
            modifier = Modifier.onGloballyPositioned {
                contentHeight = with(density) { it.size.height.toDp() }
            },
            show = showShard,
            count = shardCount.value
        )

        // Drawn on top of the count display in the same Box and forced to at least the same
        // height.
        TamaruPointRewardAnimation(
            modifier = Modifier
                .heightIn(min = contentHeight),
            show = score
        )
    }

    // When only a start value is known, the count jumps to it without animating, for example a new
    // "he" of 6 with "po" null shows 6 at once.
    LaunchedEffect(he) {
        if (he != null && po == null) {
            shardCount.snapTo(he.toFloat())
        }
    }

    // Keyed on gameClear, so the sequence starts when it turns true and is cancelled if it changes
    // while running.
    LaunchedEffect(gameClear) {
        if (!gameClear)
            return@LaunchedEffect

        // Waits 700 ms, switches the border to orange, then waits 200 ms for the colour change to
        // finish.
        delay(700)
        stepSet = true
        delay(200)

        // If the target is at least the start, the loop can run up to ten steps past the start.
        // For example, he=3 and po=5 give endPo=13. Otherwise endPo is the start itself.
        val endPo = if (targetValue >= currentValue) {
            currentValue + 10
        } else {
            currentValue
        }

        // A target more than ten above the start, such as he=2 and po=15 (15 > 12), skips all
        // stepping and completes at once.
        if (targetValue > endPo) {
            stepSet = false
            onAnimationComplete.invoke()
            return@LaunchedEffect
        }

        // Steps from targetValue to endPo inclusive. With he=3 and po=5 the count goes 5, 6, 7, 8,
        // 9, 10, then the reward plays, then 1, 2, 3. With he=7 and po=4 it goes 4, 5, 6, 7.
        for (j in targetValue..endPo) {
            // Only exactly 10 keeps the value 10; other values wrap modulo 10, so 13 gives 3 and
            // 20 gives 0.
            val scrollCount = if (j == 10) {
                10
            } else {
                j % 10
            }

            shardCount.animateTo(
                targetValue = scrollCount.toFloat(),
                animationSpec = tween(durationMillis = 100, easing = LinearEasing)
            )

            // A full gauge runs the reward phase: wait 200 ms, turn the background orange and hide
            // the shards, wait 200 ms, show the coin, then hold for 800 ms.
            if (scrollCount == 10) {
                delay(200)
                shardCountDisplay = true

                showShard = false
                delay(200)
                score = true

                delay(800)

                // Resets the count to 0 with the default animation spec while the shards are
                // hidden, then restores the background, hides the coin, and shows the shards
                // again, taking 800 ms more in total.
                shardCount.animateTo(targetValue = 0f)

                shardCountDisplay = false
                score = false
                delay(200)

                showShard = true
                delay(200)
                delay(400)
            }

            // Completion fires only on the last step, after any reward phase on that same step has
            // finished.
            if (j == endPo) {
                stepSet = false
                onAnimationComplete.invoke()
            }
        }
    }

}
