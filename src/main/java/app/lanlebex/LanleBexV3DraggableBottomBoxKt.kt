/*
 * Stacks a content area under a bottom sheet that is dragged between a COLLAPSED and an EXPANDED
 * anchor. Both anchors are distances from the bottom in pixels. Each measured size of the sheet is
 * written to `sheetHeightPx`, which restarts the effect that rebuilds the anchors. A nested-scroll
 * connection lets scrolling content inside the sheet move the sheet first, then lets a fling
 * settle it on an anchor. BottomBoxMeasurePolicy places the sheet from the state's offset, and
 * `sheetContent` learns whether the sheet is shorter than its container.
 */
package app.lanlebex

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.max

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LanleBexV3DraggableBottomBoxLayout(
    height: Int,
    anchoredDraggableState: AnchoredDraggableState<ExchangeState>,
    content: @Composable () -> Unit,
    sheetContent: @Composable (scrollEnabled: Boolean) -> Unit,
) {
    val density = LocalDensity.current
    // This stays 0 until the first size callback, so at first EXPANDED equals COLLAPSED.
    var sheetHeightPx by remember { mutableIntStateOf(0) }
    // 0: height, 1: sheetHeightPx
    LaunchedEffect(height, sheetHeightPx) {
        // Taking the max keeps EXPANDED from falling below COLLAPSED; for example, a height of 200
        // and a sheet of 900 give anchors at 200 and 900.
        anchoredDraggableState.updateAnchors(
            DraggableAnchors {
                ExchangeState.COLLAPSED at height.toFloat() // 下からheightpxの位置
                ExchangeState.EXPANDED at max(height.toFloat(), sheetHeightPx.toFloat())
            }
        )
    }
    // The connection is remembered per state, so its callbacks always drive the state that is
    // currently passed in.
    val nestedScrollConnection = remember(anchoredDraggableState) {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // droggableViewのoffsetが中途半端な位置にある場合に、drabbleViewを上に引き上げる
                return when {
                    // An upward scroll expands the sheet before the child scrolls.
                    // `dispatchRawDelta` returns the part of the delta it used, and negating it
                    // converts that part back into the child's sign; for example, -40 at offset
                    // 850 with a maximum of 900 consumes all of it, but at 900 it consumes
                    // nothing.
                    available.y < 0f -> {
                        Offset(
                            0f,
                            -anchoredDraggableState.dispatchRawDelta(-available.y)
                        )
                    }

                    else -> Offset.Zero
                }
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                return when {
                    // droggableViewが完全に下に着いていない状態でflingして、テキスト入力領域を上に引き上げようとしている
                    available.y < 0f && anchoredDraggableState.offset < anchoredDraggableState.anchors.maxAnchor() -> {
                        anchoredDraggableState.settle(velocity = available.y)
                        available
                    }

                    else -> Velocity.Zero
                }
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // テキスト入力領域が下にある場合に、スクロールしてdroggableViewを下に引き下げる
                when {
                    // Downward scroll left over after the child scrolls lowers the sheet; 30 px of
                    // leftover at offset 900 moves it to 870 and returns 30 as consumed.
                    available.y > 0f -> {
                        return Offset(
                            0f,
                            -anchoredDraggableState.dispatchRawDelta(-available.y)
                        )
                    }

                    else -> Offset.Zero
                }

                // Non-positive leftover ends here, because the value of the `when` above is
                // discarded.
                return Offset.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // scrollViewが端に着いた状態でflingして、scrollViewを通過した残りの速度で droggableViewが下に下がっていく場合の処理
                anchoredDraggableState.animateTo(targetValue = anchoredDraggableState.currentValue)
                return available
            }
        }
    }
    // A new policy is built only when `height` or the state changes.
    val measurePolicy = remember(height, anchoredDraggableState) {
        BottomBoxMeasurePolicy(height, anchoredDraggableState)
    }
    BoxWithConstraints {
        val maxContainerHeightPx = constraints.maxHeight
        val sheetModifier = Modifier
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(Color.White)
        val nestedScrollNodeModifier = Modifier.nestedScroll(nestedScrollConnection)
        val orientation = Orientation.Vertical
        // Clipping comes before the background so the white fill has rounded corners. Reversing
        // the direction makes an upward drag increase the offset, which matches anchors measured
        // from the bottom.
        val draggableModifier = sheetModifier
            .anchoredDraggable(
                state = anchoredDraggableState,
                orientation = orientation,
                reverseDirection = true
            )
            .then(nestedScrollNodeModifier)
            .fillMaxWidth()
            .heightIn(min = with(density) { height.toDp() })
        // Every new size restarts the anchor effect and recomputes the flag passed to
        // `sheetContent`.
        val lanleBexCustomScrollableSheetModifier = draggableModifier.onSizeChanged { size ->
            sheetHeightPx = size.height
        }
        Layout(
            content = {
                Box { content() }
                Box(modifier = lanleBexCustomScrollableSheetModifier) {
                    // The flag is true only while the sheet is shorter than the container's
                    // maximum height.
                    sheetContent(sheetHeightPx < maxContainerHeightPx)
                }
            },
            measurePolicy = measurePolicy
        )
    }
}
