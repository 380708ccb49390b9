/*
 * Lays out two children: a content area and a sheet that slides up from the bottom edge. The
 * content may use the full width but only the height left above a strip of `height` pixels at the
 * bottom. The sheet may use the full container size, and it is placed so that its top edge sits
 * `anchoredDraggableState.offset` pixels above the container's bottom. The layout itself always
 * fills the maximum width and height, and it expects the content as the first measurable and the
 * sheet as the second.
 */
package app.lanlebex

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
class BottomBoxMeasurePolicy(
    private val height: Int,
    private val anchoredDraggableState: AnchoredDraggableState<ExchangeState>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The maximum height loses `height` pixels, and the minimum is capped at the new maximum
        // so the constraints stay valid; for example, min 800, max 1000 and height 300 become min
        // 700 and max 700.
        val contentPlaceable = measurables[0].measure(
            constraints.copy(
                minHeight = constraints.minHeight.coerceAtMost(constraints.maxHeight - height),
                maxHeight = constraints.maxHeight - height
            )
        )

        // The sheet is measured with the unreduced constraints, so it can grow to the whole
        // container height.
        val sheetPlaceable = measurables[1].measure(constraints)

        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeChildren(
                contentPlaceable,
                sheetPlaceable,
                constraints,
                anchoredDraggableState,
                this
            )
        }
    }

    private fun placeChildren(
        contentPlaceable: Placeable,
        sheetPlaceable: Placeable,
        constraints: Constraints,
        anchoredDraggableState: AnchoredDraggableState<ExchangeState>,
        scope: Placeable.PlacementScope
    ) {
        with(scope) {
            contentPlaceable.place(0, 0)
            // With a maxHeight of 2000 and an offset of 300, y is 1700, so the top 300 px of the
            // sheet show. Because the offset is read inside the placement block, a change to it
            // re-places the children without measuring them again.
            sheetPlaceable.place(
                0,
                constraints.maxHeight - anchoredDraggableState.offset.roundToInt()
            )
        }
    }
}
