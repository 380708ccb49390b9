/*
 * Draws the lower tutorial panel: an ad reward button above a purchase reward button, a dimming
 * overlay with a bouncing guide arrow during the Advertising step, a tap-blocking overlay for
 * Blocking steps, and a speech balloon picked by the current slide. The balloon offset, its
 * padding and the wide flag come from the width that the enclosing BoxWithConstraints offers. Both
 * reward buttons read and set the same caller-owned isRewardClicked state. The arrow's position
 * comes from an animated value that the caller supplies.
 */
package app.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.cyrinix.code.model.movement.RewardType
import view.movement.AdRewardButton
import view.movement.PurchaseRewardButton
import app.res3.DrawableIds
import app.res3.StringIds
import app.theme.compose.ColorTokens
import movement.tutorial.ZenviRioTutorialState
import movement.tutorial.ZenviRioTutorialState.TutorialSlide
import movement.tutorial.ZenviRioTutorialState.TutorialStep

/**
 * Must run inside a BoxWithConstraintsScope because it reads constraints.maxWidth and sizes its
 * overlays with matchParentSize. isRewardClicked is owned by the caller, so it keeps its value
 * across recompositions of this function. arrowPadding is a State, so reading its value here
 * updates the arrow each time the animation changes it.
 */
@Composable
internal fun BoxWithConstraintsScope.TutorialContent(
    state: ZenviRioTutorialState,
    onTap: () -> Unit,
    isRewardClicked: MutableState<Boolean>,
    arrowPadding: State<Dp>,
) {
    // maxWidth is in pixels and is converted to dp for the check. A 280 dp box gives the compact
    // layout: a 16 dp offset, 4/8/4/4 padding and isWide false. A 360 dp box gives a 32 dp offset,
    // 24/24/24/16 padding and isWide true.
    val (balloonOffsetY, balloonPadding, isWide) =
        if (with(LocalDensity.current) { constraints.maxWidth.toDp() } < 300.dp) {
            Triple(16.dp, PaddingValues(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 4.dp), false)
        } else {
            Triple(32.dp, PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp), true)
        }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The first lambda sets the shared clicked flag, and onTap is passed through unchanged to
        // the caller's reward handler. The flag's current value goes in as well, so the button
        // redraws once it flips.
        AdRewardButton(
            Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            true,
            true,
            isRewardClicked.value,
            5,
            7,
            { isRewardClicked.value = true },
            onTap,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Shares isRewardClicked with the ad button, so a click on either one changes the
                // value that both receive on the next recomposition. Its last lambda does nothing.
                PurchaseRewardButton(
                    Modifier.padding(start = 24.dp, end = 24.dp),
                    true,
                    true,
                    isRewardClicked.value,
                    RewardType.TAMARU_SHARD,
                    1,
                    RewardType.CODE_COIN,
                    2,
                    { isRewardClicked.value = true },
                    {},
                )
                Spacer(Modifier.weight(1f))
            }
            // This overlay matches only the inner Box, so the purchase button is covered while the
            // ad button above it stays undimmed and tappable.
            if (state.step is TutorialStep.Advertising) {
                // dims the screen and swallows taps while pointing at the reward button
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(ColorTokens.ink40)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {},
                        ),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // The top padding follows the animated arrowPadding, so the arrow moves up and
                    // down without any timing code here.
                    Icon(
                        painter = painterResource(DrawableIds.guideArrow),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = arrowPadding.value)
                            .wrapContentSize(),
                        tint = ColorTokens.white,
                    )
                    // The fixed 104 dp top padding puts the text below the arrow, and the Box's
                    // TopCenter alignment centres both of them.
                    Text(
                        text = stringResource(StringIds.rewardButtonGuide),
                        modifier = Modifier.padding(top = 104.dp),
                        color = ColorTokens.white,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
    // This is declared after the Column, so it draws over both reward buttons. The no-op clickable
    // with no indication takes every tap, so nothing underneath reacts and no ripple shows.
    if (state.step is ZenviRioTutorialState.Blocking) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(ColorTokens.ink40)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
        )
    }
    // The outer check narrows state.step to TutorialSlide so the when can match its subtypes. Each
    // balloon gets the width-dependent padding and a DpSize of 36 dp by the computed offset.
    if (state.step is TutorialSlide) {
        when (state.step) {
            is TutorialStep.Hello -> {
                balloonHelloItem(Modifier.padding(balloonPadding), DpSize(36.dp, balloonOffsetY))
            }

            is TutorialStep.HowToCollect -> {
                // Only HowToCollect and WatchAdForShard also receive isWide, and HowToCollect also
                // gets a fixed 15.
                balloonHowToCollectItem(Modifier.padding(balloonPadding), DpSize(36.dp, balloonOffsetY), isWide, 15)
            }

            is TutorialStep.PleaseGrantPermission -> {
                balloonPermissionItem(Modifier.padding(balloonPadding), DpSize(36.dp, balloonOffsetY))
            }

            is TutorialStep.Intermission -> {
                balloonIntermissionItem(Modifier.padding(balloonPadding), DpSize(36.dp, balloonOffsetY))
            }

            is TutorialStep.WatchAdForShard -> {
                balloonAdvertisingItem(Modifier.padding(balloonPadding), DpSize(36.dp, balloonOffsetY), isWide)
            }

            is TutorialStep.Bonus -> {
                balloonBonusItem(Modifier.padding(balloonPadding), DpSize(36.dp, balloonOffsetY))
            }
        }
    }
}
