/*
 * Shows the receipt images in a pager behind a draggable bottom sheet that holds either an
 * analyzing label or the analysis result. Fixed dp sizes are converted to pixels with the current
 * density to build an anchored-drag state, which the bottom box layout drives and which reports
 * back an expanded flag to the sheet content. A launched effect watches the analysis result and
 * animates the sheet to EXPANDED once a result exists and the two anchors sit at different
 * offsets. Until a result exists the pager cannot be swiped and the sheet shows only the analyzing
 * label.
 */
package app.lanlebex

import analytics.DateUtil
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens
import lanlebex.LanleBexState

object DraggableReceiptSheet {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        receiptState: LanleBexState,
        padding: PaddingValues
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .padding(padding)
                .background(ColorTokens.Background)
        ) {
            // BoxWithConstraints supplies maxWidth, the width left inside the padding, and every
            // label below receives it as contentWidth.
            val density = LocalDensity.current
            val contentWidth = maxWidth
            val dragHandleHeightDp = 12.dp
            val labelHeightDp = 44.dp
            // The 12dp handle plus the 44dp label gives a 56dp sheet height, so at density 2.0
            // sheetHeightPx is 112.
            val sheetHeightDp = dragHandleHeightDp + labelHeightDp
            val sheetHeightPx = with(density) { sheetHeightDp.roundToPx() }
            // Used as the fling velocity threshold in pixels per second: at density 2.0 a release
            // faster than 400 px/s settles on the next anchor whatever the drag distance.
            val dragThresholdPx = with(density) { 200.dp.toPx() }
            val initialState = ExchangeState.COLLAPSED

            // Built once without keys, so the anchors and both thresholds keep the pixel values of
            // the first composition even if the density changes later.
            val sheetState = remember {
                AnchoredDraggableState(
                    initialValue = initialState,
                    anchors = DraggableAnchors {
                        // Both anchors start at the same offset, so the sheet cannot travel
                        // between them until the anchors are replaced; once they differ, a drag
                        // must cover half the gap to settle on the farther one, for example 150px
                        // of a 300px gap.
                        ExchangeState.COLLAPSED at sheetHeightPx.toFloat()
                        ExchangeState.EXPANDED at sheetHeightPx.toFloat()
                    },
                    positionalThreshold = { distance: Float -> distance * 0.5f },
                    velocityThreshold = { dragThresholdPx },
                    snapAnimationSpec = tween(300),
                    decayAnimationSpec = exponentialDecay()
                )
            }

            // Keyed on the anchors as well as the result, so the effect reruns when the anchors
            // are replaced after the result has already arrived.
            LaunchedEffect(receiptState.receiptAnalyzeResult, sheetState.anchors) {
                if (receiptState.receiptAnalyzeResult != null) {
                    val collapsedOffset = sheetState.anchors.minAnchor()
                    val expandedOffset = sheetState.anchors.maxAnchor()
                    // With equal offsets, as in the anchors built above, animateTo is skipped and
                    // the sheet stays where it is.
                    if (collapsedOffset != expandedOffset) {
                        sheetState.animateTo(
                            targetValue = ExchangeState.EXPANDED
                        )
                    }
                }
            }

            // The pager only swipes once a result exists, and sheetContent is called with an
            // isExpanded flag for the current sheet position.
            LanleBexV3DraggableBottomBoxLayout(
                height = sheetHeightPx,
                anchoredDraggableState = sheetState,
                content = {
                    ReceiptImageHorizontalPager(
                        images = receiptState.receiptImageUrls,
                        scrollEnabled = receiptState.receiptAnalyzeResult != null,
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                sheetContent = { isExpanded ->
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The analyzing label takes the full 56dp sheet height until a result
                        // exists. A result shows the handle plus the details.
                        if (receiptState.receiptAnalyzeResult == null) {
                            Box(Modifier.height(sheetHeightDp)) { AnalyzingLabel(contentWidth) }
                        } else {
                            // With a result, the handle takes 12dp and the 44dp result label moves
                            // into the column below, followed by the result details.
                            Box(Modifier.height(dragHandleHeightDp)) { DragHandle(contentWidth) }
                            // Scrolling is only enabled while the sheet is not expanded
                            val modifier: Modifier = Modifier
                            val baseModifier = if (!isExpanded) {
                                modifier.verticalScroll(rememberScrollState())
                            } else {
                                modifier
                            }
                            Column(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .then(baseModifier),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Box(Modifier.height(labelHeightDp)) { AnalyzeResultLabel(contentWidth) }
                                val result = receiptState.receiptAnalyzeResult
                                // Null when there is no result or no date; when the time was
                                // captured the date-time format is used, otherwise
                                // formatJapaneseWeekday.
                                val displayDate = result?.date?.let { date ->
                                    if (result.isTimeCaptured) {
                                        DateUtil.formatJapaneseDateTime(date)
                                    } else {
                                        DateUtil.formatJapaneseWeekday(date)
                                    }
                                }
                                // The formatted date is passed as receiptAddress, and
                                // isReceiptEmpty falls back to false when the result is null.
                                LanleBexV3ReceiptAnalyzeResult(
                                    receiptPhone = result?.phoneNumber,
                                    receiptName = result?.shop?.name,
                                    receiptAddress = displayDate,
                                    totalYen = result?.totalPrice,
                                    isReceiptEmpty = result?.isReceiptInfoReadFailConsecutive ?: false
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
