/*
 * Draws five star images for a rating counted in half stars (0 to 10) and turns taps and
 * horizontal drags into RateEvent callbacks. Once the row is laid out, its width is split into ten
 * touch ranges that spread out from the centre, one per half star. Each pointer position is
 * clamped to the width and mapped through findStarIndex to a value from 1 to 10. The press and
 * drag handlers share the current position and a drag flag: a tap reports OnDragging on press and
 * OnDragStopped on release, while a drag reports its stop through onDragStopped. Every event
 * passes through one remembered callback that also triggers haptic feedback.
 */
package app.ui.compose

import android.util.Range
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import java.math.RoundingMode

@Composable
fun RatingSliderItem(
    spacingStart: Dp,
    spacingEnd: Dp,
    rating: Int,
    onGesture: (RateEvent) -> Unit
) {
    val view = LocalView.current
    val ratingState = rememberUpdatedState(rating)
    val gestureState = rememberUpdatedState(onGesture)
    // Created only once. It reads rating and onGesture through the updated states, so handlers
    // that captured it still compare against the latest rating and call the latest listener.
    val callbackState = remember {
        mutableStateOf<(RateEvent) -> Unit>({
            val currentRating = ratingState.value
            val rate = it.rate
            // Haptic tick whenever the selected rate changes
            if (currentRating != rate || rate == null) {
                view.performHapticFeedback(27)
            }

            gestureState.value.invoke(it)
        })
    }
    BoxWithConstraints(modifier = Modifier.wrapContentSize()) {
        val width = constraints.maxWidth.toFloat()
        // These are pixel values for the current density: the lower clamp bound, the upper bound
        // (the full width), half of the 35dp star width, and the 8dp gap. Each touch range is
        // therefore half a star plus one gap wide.
        val (min, max, starWidth, gap) = listOf(
            0.dp.run { LocalDensity.current.run { toPx() } },
            width,
            35.dp.run {
                LocalDensity.current.run { toPx().toBigDecimal() }.divide(
                    2.toBigDecimal(), 6, RoundingMode.HALF_UP
                ).toFloat()
            },
            8.dp.run { LocalDensity.current.run { toPx() } },
        )

        val progressHorizontal = remember { mutableFloatStateOf(0f) }
        val dragActive = remember { mutableStateOf(false) }

        // The list starts empty on every composition and is filled at the end of this block, after
        // the Row's handlers have captured it. The handlers read it only when an event arrives.
        val ranges = mutableListOf<Range<Float>>()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .draggable(
                    state = rememberDraggableState { delta ->
                        progressHorizontal.floatValue =
                            (progressHorizontal.floatValue + delta).coerceIn(min, max)
                        callbackState.value.invoke(
                            RateEvent.OnDragging(findStarIndex(ranges, progressHorizontal.floatValue))
                        )
                    },
                    orientation = Orientation.Horizontal,
                    onDragStarted = {
                        dragActive.value = true
                        progressHorizontal.floatValue =
                            it.x.coerceIn(min, max)
                        callbackState.value.invoke(
                            RateEvent.OnDragging(findStarIndex(ranges, progressHorizontal.floatValue))
                        )
                    },
                    onDragStopped = {
                        callbackState.value.invoke(
                            RateEvent.OnDragStopped(
                                rate = findStarIndex(ranges, progressHorizontal.floatValue)
                            )
                        )
                    }
                )
                .pointerInput(min, max, starWidth, gap) {
                    // This block restarts only when its keys change, so it keeps the ranges list
                    // from the composition in which it started. That list holds the same bounds as
                    // later ones while width and density stay the same.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            // Only the first pointer's position is used.
                            val currentEvent = event.changes.first()
                            when (event.type) {
                                PointerEventType.Press -> {
                                    // A press clears the drag flag. If the touch turns into a
                                    // drag, onDragStarted sets the flag again, so Release stays
                                    // silent and onDragStopped reports the stop once.
                                    dragActive.value = false
                                    progressHorizontal.floatValue =
                                        currentEvent.position.x.coerceIn(min, max)
                                    callbackState.value.invoke(
                                        RateEvent.OnDragging(
                                            findStarIndex(ranges, progressHorizontal.floatValue)
                                        )
                                    )
                                }

                                PointerEventType.Release -> {
                                    if (!dragActive.value) {
                                        callbackState.value.invoke(
                                            RateEvent.OnDragStopped(
                                                rate = findStarIndex(ranges, progressHorizontal.floatValue)
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Star index i is full when 2(i+1) ≤ rating and half when 2(i+1)−1 ≤ rating. For
            // rating 7, stars 0 to 2 are full, star 3 is half and star 4 is empty.
            for (index in 0 until 5) {
                // This composable's spacingStart and spacingEnd become each star's top and bottom
                // padding. The horizontal spacing is a fixed 8dp between stars.
                RatingSliderImageItem(
                    spacingStart = if (index == 0) 0.dp else 8.dp,
                    spacingEnd = if (index == 4) 0.dp else 8.dp,
                    spacingTop = spacingStart,
                    spacingBottom = spacingEnd,
                    star = when {
                        ((index.plus(1)) * 2).plus(0) <= rating -> RatingStar.FULL
                        ((index.plus(1)) * 2).minus(1) <= rating -> RatingStar.HALF
                        else -> RatingStar.EMPTY
                    }
                )
            }
        }

        // Half of the width is the centre, and the ranges grow outward from it in both directions.
        val ends = width.toBigDecimal().divide(
            2.toBigDecimal(), 6, RoundingMode.HALF_UP
        ).toFloat()

        // Touch ranges to the right of the centre, the last one reaching the right edge
        val rightRanges = (0..4).map { i ->
            val left = (starWidth + gap) * i + ends
            // Worked example with a width of 300px, a star half-width of 17.5 and a gap of 8: the
            // right ranges are [150,175.5], [175.5,201] and so on, and the fifth is [252,300]. The
            // left ranges mirror them, starting with [124.5,150].
            Range.create(left, if (i < 4) left + gap + starWidth else width)
        }
        // Touch ranges to the left of the centre, the last one reaching the left edge
        val leftRanges = (0..4).map { i ->
            val right = ends - (starWidth + gap) * i
            Range.create(if (i < 4) right - gap - starWidth else 0f, right)
        }

        // The ranges are ordered left to right, so list position plus one is the half-star count,
        // and the range just left of the centre gives 5. Neighbouring ranges share endpoints and
        // findStarIndex takes the first match, so a point on a boundary gets the lower value.
        ranges.addAll(leftRanges.reversed())
        ranges.addAll(rightRanges)
    }
}

// 1-based position of the range that contains p, or null when none does
private fun findStarIndex(ranges: List<Range<Float>>, p: Float): Int? {
    // Scans the ranges in order. Range.contains includes both ends.
    return ranges.withIndex().firstOrNull {
        it.value.contains(p)
    }?.let { it.index + 1 }
}

@Composable
private fun RatingSliderImageItem(
    spacingStart: Dp,
    spacingEnd: Dp,
    spacingTop: Dp,
    spacingBottom: Dp,
    star: RatingStar
) {
    // Surrounds a 35×30dp star image with spacers on all four sides, and picks the drawable from
    // the star state.
    Column(modifier = Modifier.wrapContentSize()) {
        Spacer(modifier = Modifier.height(spacingTop))
        Row(modifier = Modifier.wrapContentSize()) {
            Spacer(modifier = Modifier.width(spacingStart))
            Image(
                painter = painterResource(
                    id = when (star) {
                        RatingStar.FULL -> R.drawable.starFull
                        RatingStar.HALF -> R.drawable.starHalf
                        RatingStar.EMPTY -> R.drawable.starEmpty
                    }
                ),
                contentDescription = null,

                modifier = Modifier
                    .width(35.dp)
                    .height(30.dp),
                )
            Spacer(modifier = Modifier.width(spacingEnd))
        }
        Spacer(modifier = Modifier.height(spacingBottom))
    }
}
