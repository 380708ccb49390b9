/*
 * Draws a full-screen white card with a header, a title, a description, a reward line and two
 * buttons. The card shows while `state` is `AdVisibility.Visible`. Any other state slides it up
 * and fades it out. When the visibility that `TransitionVisibilityMapper` reads from the
 * transition becomes INVISIBLE, `VisibilityCollector` calls `onGone`. The header starts as the
 * normal variant and switches to the short one through a remembered flag once its measured height
 * is below 280dp. The two button callbacks go straight to the buttons.
 */
package app.tutorial

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res3.DrawableIds
import app.res3.StringIds
import app.theme.compose.ColorTokens
import app.transition.TransitionVisibility
import app.transition.TransitionVisibilityMapper
import app.ui.compose.BorderlessButton
import app.ui.compose.OrangeButton
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Recomposing with a new `state` only reassigns the transition's target, so one call site drives
 * both showing and hiding; the card stays in composition while the exit animation runs.
 */
@Composable
fun TutorialStarterItem(
    state: AdVisibility,
    onWatchClick: () -> Unit,
    onNotNowClick: () -> Unit,
    onGone: () -> Unit
) {
    val density = LocalDensity.current
    // Starting at true means the card is already visible on first composition, which matches
    // `EnterTransition.None`; if the first `state` is not `Visible`, the exit animation starts at
    // once.
    val transitionState = remember { MutableTransitionState(initialState = true) }
    transitionState.targetState = state is AdVisibility.Visible

    // The effect is keyed on `Unit`, so it starts once and keeps collecting for as long as this
    // item is composed; `distinctUntilChanged` stops a repeated INVISIBLE value from calling
    // `onGone` a second time.
    LaunchedEffect(Unit) {
        snapshotFlow { stateOf(transitionState) }
            .distinctUntilChanged()
            .collect(VisibilityCollector(onGone))
    }

    // The exit slides the content up by its own height: `targetOffsetY` receives the full height
    // and `negate` flips its sign, so a 900px card ends at -900, while `fadeOut` runs alongside
    // it.
    AnimatedVisibility(
        visibleState = transitionState,
        enter = EnterTransition.None,
        exit = slideOutVertically(targetOffsetY = ::negate) + fadeOut()
    ) {
        // The source is remembered so the click handler keeps the same source across
        // recompositions; with `indication = null` no ripple is drawn.
        val interactionSource = remember { MutableInteractionSource() }
        // Consumes clicks so they do not reach the content behind the card.
        val columnModifier =
            Modifier
                .fillMaxSize()
                .background(ColorTokens.white)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ::noop
                )
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Starts false, so the normal header is measured first. The short header has no
            // position callback, so once the flag is true it stays true for as long as this
            // content is remembered.
            val lightHeaderState = remember { mutableStateOf(false) }
            if (lightHeaderState.isVisible()) {
                // With `fill = false`, the header may take up to all the space left after the
                // texts and buttons without being stretched to fill it.
                showShortHeader(Modifier.fillMaxWidth().weight(1f, false))
            } else {
                // Switches to the short header once the normal one gets less than 280dp tall.
                val modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false)
                    .onGloballyPositioned { coordinates ->
                        with(density) {
                            val threshold = 280.dp
                            // For example, a header of 700px at density 2.75 is about 254.5dp,
                            // which is below 280dp, so the flag turns true and the next
                            // composition shows the short header. Writing false again on every
                            // layout pass does not trigger recomposition, because the state value
                            // does not change.
                            lightHeaderState.setVisible(coordinates.size.height.toDp() < threshold)
                        }
                    }
                showNormalHeader(modifier)
            }
            // The title, the two description texts and the buttons share a 24dp side inset.
            val titleModifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight()
            Text(
                text = stringResource(id = StringIds.starterTitle),
                modifier = titleModifier,
                color = ColorTokens.ink,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            val descriptionModifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight()
            Text(
                text = stringResource(id = StringIds.starterDescription),
                modifier = descriptionModifier,
                color = ColorTokens.ink,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            val description2Modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 0.dp,
                    end = 24.dp,
                    bottom = 24.dp
                )
                .fillMaxWidth()
                .wrapContentHeight()
            // During the exit animation `state` is no longer `Visible`, so the reward line is
            // built with 0 while the card slides away.
            val rewardShard = (state as? AdVisibility.Visible)?.rewardShard ?: 0
            // The shard count is passed as the format argument of the reward string.
            Text(
                text = stringResource(id = StringIds.starterRewardFormat, rewardShard),
                modifier = description2Modifier,
                color = ColorTokens.ink,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // The button is always enabled; every tap calls `onWatchClick` directly.
            OrangeButton(
                Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
                label = stringResource(id = StringIds.starterWatchButton),
                enabled = true,
                onClick = onWatchClick
            )
            // The button is always enabled; every tap calls `onNotNowClick` directly.
            BorderlessButton(
                Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                label = stringResource(id = StringIds.starterNotNowButton),
                color = ColorTokens.ink,
                enabled = true,
                onClick = onNotNowClick
            )
        }
    }
}

/**
 * Turns the exit slide's full-height offset into an upward one.
 */
private fun negate(value: Int): Int = -value

/**
 * Click handler that does nothing; it lets the card's `clickable` consume taps.
 */
private fun noop() = Unit

@Composable
private fun NormalHeaderItem(modifier: Modifier) {
    // The caller's modifier comes first, so the column weight and the position callback apply to
    // the whole header, background included.
    Box(
        Modifier
            .then(modifier)
            .background(Color(ThemeColors.lightColor.toULong())),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The background art spans the full width and is pinned to the bottom, so on a tall header
        // any extra space shows above it in the plain background color.
        Image(
            painterResource(id = DrawableIds.normalHeaderBackground),
            contentDescription = null,
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            Alignment.BottomCenter,
            ContentScale.FillWidth
        )
        // The title art is pinned to the top with a 56dp side inset and a 60dp top inset, on top
        // of the background art.
        val particleModifier = Modifier
            .align(Alignment.TopCenter)
            .padding(
                start = 56.dp,
                top = 60.dp,
                end = 56.dp
            )
            .fillMaxWidth()
        Image(
            painterResource(id = DrawableIds.normalHeaderTitle),
            contentDescription = stringResource(id = StringIds.normalHeaderTitleDescription),
            modifier = particleModifier,
            contentScale = ContentScale.FillWidth
        )

        val border2Alignment = Alignment.Bottom
        // `horizontalScroll` lets the star row measure wider than the screen. Because scrolling is
        // disabled, stars past the edge are clipped and not squeezed.
        val scrollState = rememberScrollState()
        val border2Modifier = Modifier
            .padding(start = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.BottomStart)
        Row(
            border2Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = border2Alignment
        ) {
            // The corner image is capped at 112dp tall; its 28dp bottom padding lines it up
            // against the star row's 32dp.
            Image(
                painterResource(id = DrawableIds.headerCornerImage),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = 4.dp,
                        bottom = 28.dp
                    )
                    .sizeIn(maxHeight = 112.dp)
            )
            val starRowModifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 4.dp,
                    bottom = 32.dp
                )
                .horizontalScroll(scrollState, enabled = false)
            Row(
                modifier = starRowModifier
            ) {
                // Draws six progress images: indices 0 to 2 are done, index 3 is current, and
                // indices 4 and 5 are upcoming.
                repeat(times = 6) { index ->
                    val starRes =
                        if (index < 3) DrawableIds.progressDone
                        else if (index == 3) DrawableIds.progressCurrent
                        else DrawableIds.progressUpcoming
                    Image(
                        painterResource(id = starRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .sizeIn(maxHeight = 141.dp)
                    )
                }
            }
        }
    }
}

@Composable
private fun ShortHeaderItem(modifier: Modifier) {
    // Same background and color as the normal header, but with smaller art so the header still
    // fits when the normal one would be under 280dp.
    Box(
        Modifier
            .then(modifier)
            .background(Color(ThemeColors.lightColor.toULong())),
        contentAlignment = Alignment.BottomCenter
    ) {
        Image(
            painterResource(id = DrawableIds.shortHeaderBackground),
            contentDescription = null,
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            Alignment.BottomCenter,
            ContentScale.FillWidth
        )
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.fillMaxWidth().weight(0.3f, false))
            // The icon and title have fixed heights of 36dp and 40dp, so their size does not
            // depend on the space the header gets.
            Image(
                painterResource(id = DrawableIds.shortHeaderIcon),
                contentDescription = stringResource(id = StringIds.shortHeaderIconDescription),
                modifier = Modifier.height(36.dp),
                contentScale = ContentScale.FillHeight
            )
            Image(
                painterResource(id = DrawableIds.shortHeaderTitle),
                contentDescription = stringResource(id = StringIds.shortHeaderTitleDescription),
                modifier = Modifier.height(40.dp)
            )
            Spacer(Modifier.fillMaxWidth().weight(0.5f, false))
        }
        // A 56dp copy of the corner image at the bottom-left, in place of the normal header's
        // larger one.
        val starModifier = Modifier
            .padding(start = 8.dp, bottom = 6.dp)
            .size(56.dp)
            .align(Alignment.BottomStart)
        Image(
            painterResource(id = DrawableIds.headerCornerImage),
            contentDescription = null,
            modifier = starModifier
        )
        val rowModifier = Modifier
            .padding(end = 8.dp, bottom = 8.dp)
            .align(Alignment.BottomEnd)
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start
        ) {
            // Draws two progress images: one done, then one current.
            repeat(times = 2) { index ->
                val resId =
                    if (index == 0) DrawableIds.progressDone
                    else DrawableIds.progressCurrent
                Image(
                    painterResource(id = resId),
                    contentDescription = null,
                    modifier = Modifier.height(56.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

@Composable
private fun showNormalHeader(modifier: Modifier) = NormalHeaderItem(modifier)

@Composable
private fun showShortHeader(modifier: Modifier) = ShortHeaderItem(modifier)

/**
 * Called inside `snapshotFlow`, so whatever snapshot state the mapper reads from `transitionState`
 * decides when a new value is emitted.
 */
private fun stateOf(state: MutableTransitionState<Boolean>): TransitionVisibility =
    TransitionVisibilityMapper.toVisibility(state)

/**
 * Reading `value` during composition subscribes the caller, so `setVisible` changes trigger
 * recomposition.
 */
private fun MutableState<Boolean>.isVisible(): Boolean = value

private fun MutableState<Boolean>.setVisible(value: Boolean) {
    this.value = value
}
