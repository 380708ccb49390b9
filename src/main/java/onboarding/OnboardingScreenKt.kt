/*
 * Shows a four-page onboarding flow and leaves it through a finish callback. OnboardingScreen
 * reads the store's state, passes it to StateBundle with the store's effect and dispatch, and
 * places OnboardingContent inside a Scaffold. OnboardingContent first lays out the longest title
 * and subtitle invisibly, to learn the tallest heights. It then gives every page title and
 * subtitle boxes of those fixed heights, so the image between them keeps the same size when the
 * user swipes. A bottom bar shows the page dots and a button that moves to the next page or, on
 * the last page, finishes.
 */
package onboarding

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.movement.StateBundle
import app.resourceids2.DrawableIds
import app.resourceids2.StringIds
import app.store.OnboardingStore
import app.theme.compose.ColorTokens
import app.ui.compose.OrangeButton
import kotlinx.coroutines.launch

/**
 * Starts in two-line mode; if the text overflows two lines it calls onClick once, and the caller
 * uses that to switch the flag off.
 */
@Composable
private fun AdaptiveLineBreakText(
    text: String,
    multiline: Boolean,
    onClick: () -> Unit,
) {
    // The multiline branch keeps the string's own line breaks and caps it at two lines.
    if (multiline) {
        androidx.compose.material.Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
            // Если текст не помещается, сообщаем вызывающему коду
            onTextLayout = { result ->
                if (result.hasVisualOverflow) {
                    onClick()
                }
            },
        )
    } else {
        // After the flag turns false, newlines are removed and no line limit is set, so the text
        // reflows into however many lines the width needs.
        androidx.compose.material.Text(
            text = text.replace("\n", ""),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun OnboardingContent(
    modifier: Modifier,
    onFinish: () -> Unit,
) {
    // BoxWithConstraints exposes maxWidth, and isSmallScreen uses it to choose compact or roomy
    // paddings; a 411dp-wide phone gets the compact set.
    BoxWithConstraints(modifier = modifier) {
        val isSmallScreen = maxWidth < 600.dp
        // Four pages; titles, subtitles, expanded and the image choice are all indexed by page 0
        // to 3, so they must change together with this count.
        val pagerState = rememberPagerState { 4 }
        val isLastPage = pagerState.currentPage == pagerState.pageCount - 1
        val scope = rememberCoroutineScope()
        // One flag per page, all starting true; a page whose subtitle overflowed stays false for
        // as long as this composition is remembered.
        val expanded = remember { mutableStateListOf(true, true, true, true) }
        val density = LocalDensity.current

        val titles = listOf(
            stringResource(StringIds.textNinth),
            stringResource(StringIds.textSecond),
            stringResource(StringIds.textFifth),
            stringResource(StringIds.textSeventh),
        )
        val subtitles = listOf(
            stringResource(StringIds.textEighth),
            stringResource(StringIds.textFirst),
            stringResource(StringIds.textFourth),
            stringResource(StringIds.textSixth),
        )

        // Longest is judged by character count, and maxByOrNull keeps the first of equal lengths.
        val longestTitle = titles.maxByOrNull { it.length } ?: ""
        val longestSubtitle = subtitles.maxByOrNull { it.length } ?: ""
        // These heights start at 0, so the title and subtitle boxes have no height until the
        // hidden texts below have been laid out once.
        val maxTitleHeight = remember { mutableIntStateOf(0) }
        val maxSubtitleHeight = remember { mutableIntStateOf(0) }

        // Измерение заголовков
        Text(
            text = longestTitle,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.alpha(0f),
            onTextLayout = { result ->
                if (result.size.height > maxTitleHeight.intValue) {
                    // The height only ever grows, so later layouts with a shorter result cannot
                    // shrink the boxes and make the pages jump.
                    maxTitleHeight.intValue = result.size.height
                }
            },
        )

        // Измерение подзаголовков
        Text(
            text = longestSubtitle.replace("\n", ""),
            fontSize = 16.sp,
            modifier = Modifier.alpha(0f),
            onTextLayout = { result ->
                if (result.size.height > maxSubtitleHeight.intValue) {
                    // The subtitle is measured with its newlines removed, matching the single-line
                    // form of AdaptiveLineBreakText, at the same 16sp.
                    maxSubtitleHeight.intValue = result.size.height
                }
            },
        )

        Column(
            modifier = Modifier
                .background(ColorTokens.orangeLight)
                .fillMaxHeight(),
        ) {
            // The skip label is hidden with alpha and its click is disabled on the last page, but
            // it keeps its space so the pager does not move up.
            androidx.compose.material.Text(
                text = stringResource(StringIds.textTenth),
                color = ColorTokens.orange,
                fontSize = 16.sp,
                modifier = Modifier
                    .alpha(if (isLastPage) 0f else 1f)
                    .padding(
                        if (isSmallScreen) {
                            // The padding before clickable sits outside the touch area, while the
                            // 4dp by 2dp padding after it is inside, which enlarges the target
                            // around the text.
                            PaddingValues(top = 3.dp, end = 8.dp, bottom = 3.dp)
                        } else {
                            PaddingValues(top = 10.dp, end = 16.dp, bottom = 10.dp)
                        },
                    )
                    .align(Alignment.End)
                    .wrapContentWidth()
                    .clickable(enabled = !isLastPage) { onFinish() }
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // weight(1f) gives the pager whatever height the skip label and bottom bar leave over.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) { page ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isSmallScreen) {
                                Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                            } else {
                                Modifier.padding(horizontal = 16.dp, vertical = 32.dp)
                            },
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The box height is the measured pixel height turned into dp; 78px at density
                    // 2.625 gives about 29.7dp, the same for every page.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(with(density) { maxTitleHeight.intValue.toDp() }),
                    ) {
                        Text(
                            text = titles[page],
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.align(Alignment.TopCenter),
                        )
                    }
                    // The image takes the height left between the fixed title and subtitle boxes,
                    // so it has the same size on every page; any page past 2 falls to the else
                    // branch.
                    Image(
                        painter = when (page) {
                            0 -> painterResource(DrawableIds.iconQuaternary)
                            1 -> painterResource(DrawableIds.iconPrimary)
                            2 -> painterResource(DrawableIds.iconSecondary)
                            else -> painterResource(DrawableIds.iconTertiary)
                        },
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(with(density) { maxSubtitleHeight.intValue.toDp() }),
                    ) {
                        // The callback writes expanded[page] = false, which recomposes this page
                        // in the newline-free form.
                        AdaptiveLineBreakText(subtitles[page], expanded[page]) { expanded[page] = false }
                    }
                }
            }

            // The elevated surface sets the bottom bar apart from the orange pager area above it.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                elevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier
                        .background(ColorTokens.white)
                        .then(
                            if (isSmallScreen) {
                                Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                            } else {
                                Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
                            },
                        ),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // One dot per page; the dot for currentPage is orange and the rest are
                        // gray, so the dots follow swipes and button presses alike.
                        repeat(pagerState.pageCount) { index ->
                            val color = if (pagerState.currentPage == index) ColorTokens.orange else ColorTokens.gray200
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp, vertical = 20.dp)
                                    .clip(CircleShape)
                                    .background(color)
                                    .size(8.dp),
                            )
                        }
                    }
                    // On the last page the label and the action both change, so the button
                    // finishes there rather than scrolling past the end.
                    OrangeButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        label = if (isLastPage) stringResource(StringIds.textEleventh) else stringResource(StringIds.textThird),
                        true,
                        onClick = {
                            if (isLastPage) {
                                onFinish()
                            } else {
                                // animateScrollToPage suspends, so it runs in the remembered
                                // composition scope; currentPage + 1 never goes past 3 because
                                // this branch only runs when the current page is not the last.
                                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                            }
                        },
                    )
                }
            }
        }
    }
}

@Composable
public fun OnboardingScreen(
    viewModel: OnboardingStore,
    finish: () -> Unit,
) {
    // initialState is shown until the LiveData emits, so the first frame does not wait for the
    // store.
    val state = viewModel.state.observeAsState(viewModel.initialState).value
    // Keyed on viewModel, the same dispatch reference is kept across recompositions and is
    // replaced only when a different store is passed in.
    val dispatch = remember(viewModel) { viewModel::dispatch }
    StateBundle(state, viewModel.effect, dispatch)
    LaunchedEffect(Unit) {}
    // The Scaffold's inner padding is passed to the content as a modifier, so the pager and the
    // bottom bar lie inside the area the Scaffold reserves.
    Scaffold { padding ->
        OnboardingContent(Modifier.padding(padding), finish)
    }
}
